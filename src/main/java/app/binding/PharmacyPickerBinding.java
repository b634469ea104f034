/*
 * Inflates a selection screen layout and checks that its eight required views exist before
 * wrapping them. inflate looks up each ID in a fixed order inside a labeled block. The first
 * missing view breaks out, and its resource name goes into a NullPointerException. On success, the
 * root (cast to RelativeLayout) and the found views go to the constructor. The constructor keeps
 * the back icon, the SuperRecyclerView list, the MaterialSearchView and the spCity Spinner as
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.torvozo.myhealthchart.R;
import com.torvozo.myhealthchart.materialsearchview.MaterialSearchView;
import com.torvozo.myhealthchart.superrecyclerview.SuperRecyclerView;

public final class PharmacyPickerBinding {
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatImageView icon;

    @androidx.annotation.NonNull
    public final SuperRecyclerView list;

    @androidx.annotation.NonNull
    public final MaterialSearchView searchView;

    @androidx.annotation.NonNull
    public final Spinner spinner;

    /**
     * Arguments map to fields as follows: ivBack to icon, mRvPharmacyList to list, mSearchView to
     * searchView and spCity to spinner. The help icon, title, search container and toolbar get no
     * field.
     */
    public PharmacyPickerBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull AppCompatImageView ivBack,
            @androidx.annotation.NonNull AppCompatImageView ivHelp,
            @androidx.annotation.NonNull SuperRecyclerView mRvPharmacyList,
            @androidx.annotation.NonNull MaterialSearchView mSearchView,
            @androidx.annotation.NonNull TextView title,
            @androidx.annotation.NonNull LinearLayoutCompat rlmSearchView,
            @androidx.annotation.NonNull Spinner spCity,
            @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.icon = ivBack;
        this.list = mRvPharmacyList;
        this.searchView = mSearchView;
        this.spinner = spCity;
    }

    @androidx.annotation.NonNull
    public static PharmacyPickerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false. The root therefore
        // gets no layout params from a parent and is not attached, so the caller must set it as
        // content view or add it somewhere.
        View rootView = inflater.inflate(R.layout.activity_lab_select_laboratory, null, false);
        // id is updated before every lookup, so after a break it still holds the ID that failed.
        // For example, if mSearchView is absent, the error names R.id.mSearchView.
        int id;
        missingId: {
            id = R.id.iv_back;
            // Each cast assumes the found view has that type. A view with the right ID but another
            // class throws ClassCastException instead of the missing-view error.
            AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.mIvHelp;
            AppCompatImageView ivHelp = (AppCompatImageView) rootView.findViewById(id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.mRvPharmacyList;
            SuperRecyclerView mRvPharmacyList = (SuperRecyclerView) rootView.findViewById(id);
            if (mRvPharmacyList == null) {
                break missingId;
            }

            id = R.id.mSearchView;
            MaterialSearchView mSearchView = (MaterialSearchView) rootView.findViewById(id);
            if (mSearchView == null) {
                break missingId;
            }

            // The title is required even though no field keeps it. Removing it from the layout
            // makes inflate throw.
            id = R.id.mTxtToolbarTitle;
            TextView mTxtToolbarTitle = (TextView) rootView.findViewById(id);
            if (mTxtToolbarTitle == null) {
                break missingId;
            }

            id = R.id.rlmSearchView;
            LinearLayoutCompat rlmSearchView = (LinearLayoutCompat) rootView.findViewById(id);
            if (rlmSearchView == null) {
                break missingId;
            }

            id = R.id.spCity;
            Spinner spCity = (Spinner) rootView.findViewById(id);
            if (spCity == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast, not checked, so the layout's top element must be a RelativeLayout.
            return new PharmacyPickerBinding((RelativeLayout) rootView, ivBack, ivHelp,
                    mRvPharmacyList, mSearchView, mTxtToolbarTitle, rlmSearchView,
                    spCity, toolbar);
        }
        // This line is reached only through a break, so id is the first required view not found.
        // getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
