package cz.obdazo.app;

public final class BuildConfig {}
