package org.cocos2dx.cpp;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's screen. */
public class AppActivity extends Cocos2dxActivity {
}
