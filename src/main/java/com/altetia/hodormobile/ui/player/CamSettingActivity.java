/*
 * Opens camera settings by passing the caller's "cam_info" extra, unchanged, to CamDetailFragment
 * through startFragment. This is where LvPlayerActivity's settings button leads.
 */
package com.altetia.hodormobile.ui.player;

import android.content.Intent;
import android.os.Bundle;

import com.altetia.hodormobile.BaseActivity;
import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;

public class CamSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=new Intent(this, CamDetailFragment.class);
        intent.putExtra("cam_info",getIntent().getSerializableExtra("cam_info"));
        startFragment(intent);
    }
}
