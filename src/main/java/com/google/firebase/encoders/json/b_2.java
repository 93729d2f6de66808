/*
 * ValueEncoder whose field a, set once in the constructor, picks how obj is cast before it is
 * written through ValueEncoderContext.add; an obj of the other type throws ClassCastException.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

/** Encodes a string (kind 0) or a boolean (any other kind) as a scalar JSON value. */
public final class b_2 implements ValueEncoder {
  public final int a;

  public b_2(int kind) {
    a = kind;
  }

  @Override
  public final void encode(Object obj, Object arg) throws IOException {
    switch (a) {
      case 0: {
        String value = (String) obj;
        ValueEncoderContext context = (ValueEncoderContext) arg;
        a_2 e = JsonDataEncoderBuilder.e;
        context.add(value);
        return;
      }
      default: {
        // The Boolean is unboxed to call add with a primitive boolean, so a null obj throws
        // NullPointerException here.
        Boolean value = (Boolean) obj;
        ValueEncoderContext context = (ValueEncoderContext) arg;
        a_2 e = JsonDataEncoderBuilder.e;
        context.add(value);
        return;
      }
    }
  }
}
