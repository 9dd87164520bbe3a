package com.brarivio.longdeproject.ui.view;

/**
 * 用户ViewPager Fragment类
 */

public interface BaseMessageView {

    /**
     * 初始化ViewPager
     */
    void initViewPager();

    /**
     * 初始化TabLayout
     */
    void initTabLayout();

    /**
     * 初始化事件
     */
    void initEvent();

    /**
     * 初始化参数
     */
    void init();


    /**
     * 清空数据
     */
    void clear();

}
