package com.midalin.yihe.interfaces;

import android.net.Uri;

/**
 * Allows an interaction in a fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}
