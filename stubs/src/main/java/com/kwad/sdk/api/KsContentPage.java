// Stand-in for Kuaishou's short-video content page: a fragment showing one blank content item.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import standin.BlankAd;

public class KsContentPage {
    private Fragment fragment;

    KsContentPage() {
    }

    public static class ContentFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // This stub shows one blank view, where the SDK shows a scrolling feed of short
            // videos.
            return BlankAd.view(inflater.getContext(), "Video", null, null);
        }
    }

    public Fragment getFragment() {
        if (fragment == null) fragment = new ContentFragment();
        return fragment;
    }
}
