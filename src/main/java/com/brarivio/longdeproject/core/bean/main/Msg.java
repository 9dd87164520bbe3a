package com.brarivio.longdeproject.core.bean.main;

import com.brarivio.longdeproject.core.bean.BaseData;

/** A reply that carries only code and msg. */
public class Msg extends BaseData {
}
