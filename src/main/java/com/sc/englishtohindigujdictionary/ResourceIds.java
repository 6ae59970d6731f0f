package com.sc.englishtohindigujdictionary;

import com.sc.englishtohindigujdictionary.R.id;

/**
 * The view and menu item ids, each the R field it stands for. The field R hides the class R here, so R.id is
 * imported by its full name.
 */
public final class ResourceIds {
    public static final int a0 = id.a0;
    public static final int actionAbout = id.actionAbout;
    public static final int actionMoreApps = id.actionMoreApps;
    public static final int actionRate = id.actionRate;
    public static final int actionShare = id.actionShare;
    public static final int adBackground = id.adBackground;
    public static final int adBanner = id.adBanner;
    public static final int adIcon = id.adIcon;
    public static final int adTitle = id.adTitle;
    public static final int B0 = id.B0;
    public static final int b0 = id.b0;
    public static final int c = id.c;
    public static final int c0 = id.c0;
    public static final int closeButton = id.closeButton;
    public static final int copyButton = id.copyButton;
    public static final int D = id.D;
    public static final int d = id.d;
    public static final int detailAdContainer = id.detailAdContainer;
    public static final int dialogMessage = id.dialogMessage;
    public static final int E = id.E;
    public static final int e = id.e;
    public static final int exitButton = id.exitButton;
    public static final int F = id.F;
    public static final int favouriteAdContainer = id.favouriteAdContainer;
    public static final int favouriteButton = id.favouriteButton;
    public static final int favouriteList = id.favouriteList;
    public static final int G = id.G;
    public static final int gujaratiList = id.gujaratiList;
    public static final int hindiList = id.hindiList;
    public static final int installButton = id.installButton;
    public static final int J = id.J;
    public static final int j0 = id.j0;
    public static final int k0 = id.k0;
    public static final int nativeAdContainer = id.nativeAdContainer;
    public static final int offerAdContainer = id.offerAdContainer;
    public static final int offerRecycler = id.offerRecycler;
    public static final int okButton = id.okButton;
    public static final int P = id.P;
    public static final int Q = id.Q;
    public static final int R = id.R;
    public static final int r = id.r;
    public static final int s = id.s;
    public static final int shareButton = id.shareButton;
    public static final int speakButton = id.speakButton;
    public static final int T = id.T;
    public static final int toolbar = id.toolbar;
    public static final int toolbarTitle = id.toolbarTitle;
    public static final int toolbarWordTitle = id.toolbarWordTitle;
    public static final int U = id.U;
    public static final int u0 = id.u0;
    public static final int V = id.V;
    public static final int W = id.W;
    public static final int wordText = id.wordText;
    public static final int X = id.X;
    public static final int Y = id.Y;
    public static final int Z = id.Z;
}
