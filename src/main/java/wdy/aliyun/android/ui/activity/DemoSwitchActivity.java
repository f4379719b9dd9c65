/*
 * Shows a swipeable pager with one player page per URL in a fixed list. Each page is a
 * DemoSwitchFragment that gets its URL under the "liveurl" argument key. Player state lives in the
 * static DemoSwitchFragment.aliyunVodPlayer, which this activity releases on destroy. liveClick
 * swaps this screen for DemoActivity.
 */
package wdy.aliyun.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wdy.aliyun.android.R;
import wdy.aliyun.android.ui.fragment.DemoSwitchFragment;
import wdy.aliyun.android.utils.BaseAppCompatActivity;

public class DemoSwitchActivity extends BaseAppCompatActivity {

    private List<String> mLiveUrlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_switch);
        // initData must run before initView because the adapter copies mLiveUrlList when it is
        // built.
        initData();
        initView();
    }

    private void initData() {
        mLiveUrlList = new ArrayList();
        mLiveUrlList.add("https://media.example/customerTrans/f38605ce8e462e74a5217fab09da476c/e83925d-164fb069815-0005-3a98-339-add84.mp4?Expires=1533469882&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE");
        mLiveUrlList.add("http://video.example/5823a139690d40a39e6413e9cc2c37ca/aa357cafccf14dc491e013d55a4f8747-970c0bdcd77da1a8b75272a1308822d3-fd.m3u8");

    }

    public File[] getFiles (String path) {
        File file = new File(path);
        // File.listFiles returns null when the path is not a readable directory, so callers get
        // null rather than an empty array.
        return file.listFiles();
    }

    private void initView() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PlayingFragmentAdapter(mLiveUrlList, getSupportFragmentManager()));
    }



    @Override
    protected void onDestroy() {
        // The player is shared through a static field, so it is released and the field cleared
        // here, and the static no longer holds a released player.
        if (DemoSwitchFragment.aliyunVodPlayer != null) {
            DemoSwitchFragment.aliyunVodPlayer.release();
            DemoSwitchFragment.aliyunVodPlayer = null;
        }
        super.onDestroy();
    }
    public void liveClick(View v){
        Intent intent = new Intent(this, DemoActivity.class);
                startActivity(intent);
                // finish() removes this screen so that back from DemoActivity does not return
                // here.
                finish();
    }


    private class PlayingFragmentAdapter extends FragmentStatePagerAdapter {

        private List<String> mUrlList = new ArrayList<>();

        public PlayingFragmentAdapter(List<String> liveBeanList, FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            mUrlList.clear();
            // The adapter keeps its own copy, so later changes to the caller's list do not change
            // the page count.
            mUrlList.addAll(liveBeanList);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for each requested position, and its URL is taken by index;
            // for example, position 1 gets the second URL.
            DemoSwitchFragment testPlayingFragment = DemoSwitchFragment.newInstance(position);
            Bundle bundle = new Bundle();
            bundle.putString("liveurl", mUrlList.get(position));
            testPlayingFragment.setArguments(bundle);
            return testPlayingFragment;
        }

        @Override
        public int getCount() {
            return mUrlList == null ? 0 : mUrlList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager to rebuild every page on a data change instead of
            // reusing existing fragments.
            return POSITION_NONE;
        }


    }
}
