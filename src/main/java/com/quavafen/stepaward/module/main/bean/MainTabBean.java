package com.quavafen.stepaward.module.main.bean;

/**
 * A bottom tab (its path is hidden).
 */
public class MainTabBean {
}
