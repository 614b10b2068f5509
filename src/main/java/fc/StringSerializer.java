/*
 * Shared serializer a, with fixed descriptor b named "kotlin.String". Encoding casts the value and
 * passes it to encoder.l, and decoding returns decoder.q().
 */
package fc;

/**
 * Serializer for plain strings.
 */
public final class StringSerializer implements bc.a_2 {
  public static final StringSerializer a = new StringSerializer();
  public static final p_2 b = new p_2("kotlin.String", dc.b_2.f);

  @Override
  public final void b(d2.a_2 encoder, Object value) {
    // A value that is not a String throws ClassCastException here.
    String string = (String) value;
    encoder.l(string);
  }

  @Override
  public final Object c(f2.b_2 decoder) {
    return decoder.q();
  }

  @Override
  public final dc.d_2 d() {
    return b;
  }
}
