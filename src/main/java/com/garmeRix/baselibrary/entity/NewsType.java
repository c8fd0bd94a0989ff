package com.garmeRix.baselibrary.entity;

/**
 * Content and layout kinds used to pick list item presentation.
 */
public enum NewsType {
    HOT_NEWS,  //第一页
    RECOMMEND,   //推荐页
    MEDIA,  //自媒体
    MEDIAUSERWZ,  //自媒体文章
    MEDIAVIDEO,  //自媒体视频
    VIDEO,     //视频
    JoinArmy, //第一次加入尖刀连板块
    joinArmyPhone, //第一次加入尖刀连板块绑定手机
    NotFocusUser, //没有点击关注末班背景
    FocusUser,  //点击过加入尖刀连后,显示头像
    Practice,//实务
    Skill,//实务(业务知识)  或 实务 (练兵场)
    Theory, //理论
    MilitaryTheory,    //军营大比武(理论考试)
    MilitarySkill,    //军营大比武(技能比武)
    RecommendList,  //推荐页的推荐bar
    RedTable_c,  //红色档案详情
    RedTable_list,  //红色档案列表
    Letter,  //书信或者书籍
    Research,  //调查研究

    WeMedia //自媒体


}
