/*
 * Shows the first-start intro as a pager of help slides built from the help_titles and
 * help_descriptions string arrays and the icons in SLIDE_ICONS, all indexed by slide position. The
 * button below ends the activity, and finish clears the intro flag that MainActivity.showHome
 * reads, so the intro keeps coming back only until it is closed once.
 */
package mobi.telvonia.demo.activities.main;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.help.HelpItem;
import mobi.telvonia.demo.controllers.help.HelpItemFragment;
import mobi.telvonia.demo.start_section.data.model.IconIds;
import mobi.telvonia.demo.start_section.data.model.app.AppInfo;
import mobi.telvonia.demo.utils.ThemeUtils;
import mobi.telvonia.thevoiceofhistory.R;

/**
 * The intro shown on the first start: the help slides in a pager, and a button that skips or,
 * on the last slide, ends it. (The served AppIntro is built on the pre-AndroidX support library,
 * so the app hosts its slides itself.)
 */
public class HelpActivity extends AppCompatActivity {

    /**
     * Slide icons by position; getItem indexes this array and descriptions with the same position
     * as titles, so both need at least as many entries as titles.
     */
    private static final String[] SLIDE_ICONS = {IconIds.i_audio_play, IconIds.i_route_pin, IconIds.i_google_localization};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        String[] titles = getResources().getStringArray(R.array.help_titles);
        String[] descriptions = getResources().getStringArray(R.array.help_descriptions);
        int size = getResources().getDimensionPixelSize(R.dimen.help_image_size);
        ViewPager pager = findViewById(R.id.help_pager);
        Button done = findViewById(R.id.help_done);
        // Only the slide on screen is resumed; the other slides are kept at most started.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return HelpItemFragment.newInstance(new HelpItem(AppInfo.getIcon(SLIDE_ICONS[position]).getAbsolutePath(),
                        titles[position], descriptions[position], size, size, Color.WHITE));
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three titles, position 2 shows help_done and positions 0 and 1 show
                // help_skip.
                done.setText(position == titles.length - 1 ? R.string.help_done : R.string.help_skip);
            }
        });
        done.setBackgroundColor(ThemeUtils.getColor(this, ThemeUtils.ColorRole.alternativeColor));
        done.setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        // Every finish, whether from the button or elsewhere, clears the flag so showHome no
        // longer starts the intro.
        ThisApplication.getUserPreferences().setAppIntroStarted(false);
        super.finish();
    }
}
