/*
 * Pairs one QuestionBean.WendaBean with the list of its HuidaBean entries.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

/**
 * 全部的问答
 */
public class AllAnswerBean extends BaseBean {

    public QuestionBean.WendaBean wenda;
    public List<QuestionBean.WendaBean.HuidaBean> huida;

}
