package com.quavafen.stepaward.business.net.bean.guide;

/**
 * New-user guide reward (its path is hidden).
 */
public class GuideRewardInfo {
}
