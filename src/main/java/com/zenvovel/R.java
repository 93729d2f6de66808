package com.zenvovel;

public final class R {
	public static final class anim {
	}

	public static final class animator {
	}

	public static final class attr {
	}

	public static final class bool {
	}

	public static final class color {
	}

	public static final class dimen {
	}

	public static final class drawable {
	}

	public static final class id {
	}

	public static final class integer {
	}

	public static final class interpolator {
	}

	public static final class layout {
	}

	public static final class menu {
	}

	public static final class plurals {
	}

	public static final class raw {
	}

	public static final class string {
	}

	public static final class style {
	}

	public static final class styleable {
		public static final int[] ReaderApp = { 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969653, 2130969654, 2130969655, 2130969706, 2130969979 };
	}

	public static final class xml {
	}
}
