/*
 * Has no code of its own; everything comes from BaseActivity.
 */
package com.galnono.poong.ring;

import com.galnono.poong.ring.base.BaseActivity;

public class SplashActivity extends BaseActivity {
}
