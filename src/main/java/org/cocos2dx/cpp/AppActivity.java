/*
 * The activity H5ViewTest expects the splash to open; it adds nothing to Cocos2dxActivity.
 */
package org.cocos2dx.cpp;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
}
