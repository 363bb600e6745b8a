package com.quavafen.stepaward.module.main.bean;

/**
 * Kuaishou media config (its path is hidden).
 */
public class KuaishouMediaBean {
}
