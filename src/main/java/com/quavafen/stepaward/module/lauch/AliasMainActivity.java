package com.quavafen.stepaward.module.lauch;

/**
 * The launcher under its second name (the manifest's activity alias), switched by ActivityAliasController.
 */
public class AliasMainActivity extends LaunchActivity {
}
