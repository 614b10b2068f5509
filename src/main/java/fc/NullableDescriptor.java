/*
 * Wraps a dc.d_2 and forwards every query to it except three. b() returns the wrapped b() with "?"
 * appended, h() always returns true, and g() returns a set built once in the constructor. Equality
 * and hashing depend only on the wrapped object, so wrappers of equal originals are equal.
 */
package fc;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import u8.t1_2;

/**
 * Wraps another descriptor and marks it as nullable.
 */
public final class NullableDescriptor implements dc.d_2, b_2 {
  public final dc.d_2 a;
  public final String b;
  public final Set c;

  public NullableDescriptor(dc.d_2 original) {
    a = original;
    b = original.b() + "?";
    Set set;
    // A b_2 original supplies its own g() set. Otherwise the set is filled from e(0) through
    // e(d()-1), and d() also sets the initial capacity.
    if (original instanceof b_2) {
      set = ((b_2) original).g();
    } else {
      // Collect the element names of the wrapped descriptor.
      HashSet names = new HashSet<>(original.d());
      int count = original.d();
      for (int i = 0; i < count; i++) {
        names.add(original.e(i));
      }
      set = names;
    }
    c = set;
  }

  @Override
  public final int a(String name) {
    return a.a(name);
  }

  @Override
  public final String b() {
    return b;
  }

  @Override
  public final t1_2 c() {
    return a.c();
  }

  @Override
  public final int d() {
    return a.d();
  }

  @Override
  public final String e(int i) {
    return a.e(i);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NullableDescriptor)) {
      return false;
    }
    dc.d_2 other = ((NullableDescriptor) o).a;
    if (!java.util.Objects.equals(this.a, other)) {
      return false;
    }
    return true;
  }

  @Override
  public final boolean f() {
    return a.f();
  }

  @Override
  public final Set g() {
    return c;
  }

  @Override
  public final List getAnnotations() {
    return a.getAnnotations();
  }

  @Override
  public final boolean h() {
    return true;
  }

  @Override
  public final int hashCode() {
    // This stays consistent with equals, because both depend only on a.
    return a.hashCode() * 31;
  }

  @Override
  public final List i(int i) {
    return a.i(i);
  }

  @Override
  public final dc.d_2 j(int i) {
    return a.j(i);
  }

  @Override
  public final boolean k(int i) {
    return a.k(i);
  }

  @Override
  public final String toString() {
    // This uses a's toString, not the stored b, so it can differ from b().
    return a + "?";
  }
}
