// Stand-in for the banner library's OnBannerListener: told which page was tapped (not the real library).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
