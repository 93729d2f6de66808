package androidx.navigation.common;

public final class R {
	public static final class attr {
	}

	public static final class styleable {
		public static final int[] a = { 16842960, 2130969024, 2130969078, 2130969089, 2130969286, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969626 };
		public static final int[] b = { 16842755, 16843245, 2130968641, 2130969538 };
		public static final int[] c = { 16844014, 2130968578, 2130969469, 2130969965 };
		public static final int[] d = { 2130969727 };
		public static final int[] e = { 16842753, 16842960, 2130969632 };
	}
}
