package com.bririrel.jsx.supervise.interfaces;

import cn.com.zalrifen.utils.interfaces.MyBroadCastInterface;

/**
 * 查询条件 - 变化监听 
 * 
 */
public interface OnSchoolConditionChangeListener extends MyBroadCastInterface {

    /** 标签 - 条件类型 */
    String TAG_CONDITIONTYPE = "conditionType";
    /** 排序,DESC,ASC */
    String CONDITION_ORDER = "order";
    /** 标签 - 排序标签 */
    String TAG_TAG = "tag";
    /** 关键字 */
    String CONDITION_KEYWORDS = "keyWords";

    /**
     * 排序条件查询改变
     * @param tag
     * @param order
     */
    void onConditionChange_Sort(int tag, String order);

    /**
     * 关键查询改变
     * @param keyWords
     */
    void onConditionChange_KeyWords(String keyWords);
}
