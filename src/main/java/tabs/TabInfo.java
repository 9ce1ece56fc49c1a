// A SmartTabLayout page made from a fragment class name (FragmentPagerItem's own constructor is protected).
package tabs;

import android.os.Bundle;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

public class TabInfo extends FragmentPagerItem {
    public TabInfo(CharSequence title, String className, Bundle args) {
        super(title, 1f, className, args);
    }
}
