// Stand-in for io.karim:materialtabs, which no registry here serves: only the custom-tab
// interface that the pager adapters implement.
package io.karim;

import android.view.View;
import android.view.ViewGroup;

public class MaterialTabs {
    public interface CustomTabProvider {
        View getCustomTabView(ViewGroup parent, int position);
    }
}
