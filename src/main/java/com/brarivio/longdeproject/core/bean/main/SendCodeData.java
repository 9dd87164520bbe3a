package com.brarivio.longdeproject.core.bean.main;

import com.brarivio.longdeproject.core.bean.BaseData;

/** Reply of doSendSms. */
public class SendCodeData extends BaseData {
}
