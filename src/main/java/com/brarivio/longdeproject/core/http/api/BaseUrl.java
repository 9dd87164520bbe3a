/*
 * Holds the server root and the endpoint strings as public constants, so requests and pages share
 * one place for their addresses. The base root ends with a slash and the relative entries have no
 * leading slash, so joining base with an entry such as index/getChartList gives one path. The full
 * page addresses that end in a query key, such as token= or id=, expect the caller to append the
 * value directly.
 */
package com.brarivio.longdeproject.core.http.api;

/**
 * Only static constants are declared here, so nothing needs an instance. GeeksApis does not read
 * these constants: it repeats the login and smsCode paths as literals in its annotations. Changing
 * either constant here does not change the path those two requests use. The entries named Test and
 * the page addresses are ordinary strings like the rest; nothing in this class tells them apart.
 */
public class BaseUrl {
    /**
     * 主项目服务器
     */
    public static final String base = "https://api.learnsite.example/api/";
    /**
     * 用户登陆
     */
    public static final String login = "doUserLoginNew";
    /**
     * 获取注册获取验证码
     */
    public static final String smsCode = "doSendSms";
    /**
     * 三方游客登陆
     */
    public static final String doVisitorLogin = "doVisitorLogin";
    /**
     * 用户注册
     */
    public static final String regist = "doUserRegister";
    /**
     * 忘记密码
     */
    public static final String forgetPwd = "doUserForgetPassword";
    /**
     * 首页banner图
     */
    public static final String banner = "index/getChartList";
    /**
     * 用户登陆退出
     */
    public static final String logout = "user/doLoginOut";
    /**
     * 客服未读消息数量
     */
    public static final String getCountByNoRead = "webChart/chat/getCountByNoRead";
    /**
     * 首页名师课堂
     */
    public static final String getFamousTeacherList = "index/getFamousTeacherList";
    /**
     * 首页学科名师
     */
    public static final String getTeacherList = "index/getTeacherList";
    /**
     * 首页在线直播
     */
    public static final String getOpenClassList = "index/getOpenClassList";
    /**
     * 首页公开课
     */
    public static final String getOpenPublicList = "index/getOpenPublicList";
    /**
     * 名师课堂详情
     */
    public static final String getFamousTeacherInfo = "index/getFamousTeacherInfo";
    /**
     * 首页获取热门课程
     */
    public static final String getHomeLessonList = "index/getLessonList";
    /**
     * 首页 学科数据
     */
    public static final String getSubList = "index/getSubjectList";
    /**
     * 老师课程列表
     */
    public static final String getTeacherLessonList = "index/getTeacherLessonList";
    /**
     * 获取课程
     */
    public static final String getLessionList = "lesson";
    /**
     * 获取 章节数据
     */
    public static final String getSection = "section";
    /**
     * 获取创建支付信息
     */
    public static final String createOrder = "order/createOrder";
    /**
     * 获取科目
     */
    public static final String getSubjectList = "subject";
    /**
     * 课程下面的课程
     */
    public static final String getLessonChildList = "lessonChild";
    /**
     * 测试课程列表
     */
    public static final String getLessonChildListTest = "lessonChildTest";
    /**
     * 测试直播课程列表
     */
    public static final String getLessonLiveList = "lessonLiveTest";
    /**
     * 我的课程
     */
    public static final String getMyLessionlist = "order/myLessionlist";
    /**
     * 我的订单
     */
    public static final String myOrderlist = "order/myOrderlist";
    /**
     * 更新用户信息
     */
    public static final String doUserUpdateInfo = "user/doUserUpdateInfo";
    /**
     * app 更新
     */
    public static final String checkVersion = "index/checkVersion";
    /**
     * 直播列表
     */
    public static final String getLessonLivByPage = "liveByPage";
    /**
     * 课程协议
     */
    public static final String getCourseAgreement = "course/getCourseAgreement";
    /**
     * 订单支付
     */
    public static final String orderPay = "order/orderPay";
    /**
     * 隐私政策
     */
    public static final String agreement = "https://frontdeskresources.learnsite.example/html/privacypolicy.html";
    /**
     * 获取用户信息
     */
    public static final String getUserInfo = "user/getUserInfoById";
    /**
     * 收藏列表
     */
    public static final String getcollectionList = "collection";
    /**
     * 收藏
     */
    public static final String addCollection = "addCollection";
    /**
     * 取消收藏
     */
    public static final String cancelCollection = "cancelCollection";
    /**
     * 验证码校验
     */
    public static final String captchaInfo = "captchaInfo";
    /**
     * web 前端
     */
    public static final String web = "https://frontdeskresources.learnsite.example/html/";
    /**
     * 关于我们
     */
    public static final String about = "https://www.learnsite.example/phone/about?token=";
    /**
     * 在线客服
     */
    public static final String connect = "https://www.learnsite.example/phone/customer?token=";
    /**
     * 题库解析
     */
    public static final String lessonShow = "lessonShow";
    /**
     * 获取题库解析地址
     */
    public static final String questionBank = "https://www.learnsite.example/question?token=";
    /**
     * 合同
     */
    public static final String contract = "https://www.learnsite.example/contract?id=";
    /**
     * 消息通知
     */
    public static final String news = "https://www.learnsite.example/newsNotice?token=";
    /**
     * 获取未读消息数量
     */
    public static final String newsNum = "user/MessageCount";
    /**
     * 我的消息
     */
    public static final String myNews = "user/myMessage";
    /**
     * 我的提问
     */
    public static final String myQuestion = "https://www.learnsite.example/personalCenter/myQuestion?token=";
    /**
     * 我的老师
     */
    public static final String myTeacher = "https://www.learnsite.example/personalCenter/myTeacher?token=";
    /**
     * 我的协议
     */
    public static final String myAgreement = "https://www.learnsite.example/personalCenter/myAgreement?token=";
    /**
     * App检查课程授权
     */
    public static final String getCourseAccess = "courseAccess";
    /**
     * 获取公开课token
     */
    public static final String getOpenClassToken = "lessonOpenCourse";
    /**
     * 添加视频观看记录
     */
    public static final String addvideoLog = "user/AddvideoLog";
    /**
     * 课程评论列表
     */
    public static final String commentList = "comment/commentList";
    /**
     * 我的评论
     */
    public static final String myCommentList = "comment/MycommentList";
    /**
     * 课程评论新增
     */
    public static final String commentAdd = "comment/commentAdd";
    /**
     * 课程表
     */
    public static final String timetable = "user/timetable";
    /**
     * 答疑列表
     */
    public static final String questionAndAnswerList = "answers/list";
    /**
     * 答疑新增
     */
    public static final String answersAdd = "answers/add";
    /**
     * 答疑查看
     */
    public static final String answersDetails = "answers/details";
    /**
     * 获取用户学校列表接口
     */
    public static final String getUserMoreSchoolList = "user/getUserMoreSchoolList";
    /**
     * 切换用户学校信息
     */
    public static final String doSetDefaultSchool = "user/doSetDefaultSchool";
    /**
     * 答疑发表留言
     */
    public static final String answersReply = "answers/reply";
    /**
     * 我的答疑列表
     */
    public static final String answersMylist = "answers/Mylist";
    /**
     * 更新密码
     */
    public static final String updatePassword = "user/UpdatePassword";
}
