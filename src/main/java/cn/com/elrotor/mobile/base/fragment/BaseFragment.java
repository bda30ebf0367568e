/*
 * Gives fragments a mContext that holds the host context only between onAttach and onDetach, so
 * code running after detachment sees null instead of the old host.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments; mContext is set while the fragment is attached, null after.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }
}
