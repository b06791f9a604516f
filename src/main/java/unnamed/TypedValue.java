/*
 * A protobuf-lite style message that holds one value, selected by valueCase, plus a separate label
 * string. Each setter for a value kind overwrites whatever value was stored before. Each getter
 * returns its type's default when the stored case is a different kind. dynamicMethod answers the
 * runtime's requests for builders, instances, the default instance and a parser that is created
 * lazily under a lock. newBuilder depends on DEFAULT_INSTANCE being registered at class
 * initialisation.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.Parser;

/**
 * A message holding one value of several kinds (long, bool, double, string or bytes) plus a label.
 */
public final class TypedValue extends LiteMessage {
  private int bitField0;
  /**
   * 0 means nothing is set, and cases 2 to 6 select long, bool, double, string and bytes. value
   * stores the matching object, with primitives boxed.
   */
  private int valueCase = 0;
  private Object value;

  public java.lang.String getStringValue() {
    java.lang.String ref = "";
    // For example, after setLongValue(5), valueCase is 2, so this returns "" and not the stored
    // Long.
    if (valueCase == 5) {
      ref = (java.lang.String) value;
    }
    return ref;
  }

  public void setStringValue(
      java.lang.String value) {
    // The null check runs before valueCase changes, so a null argument throws and leaves the
    // message as it was.
    value.getClass();
  valueCase = 5;
    this.value = value;
  }

  public long getLongValue() {
    if (valueCase == 2) {
      return (java.lang.Long) value;
    }
    return 0L;
  }

  public void setLongValue(long value) {
      valueCase = 2;
      this.value = value;
    }

  public boolean getBoolValue() {
    if (valueCase == 3) {
      return (java.lang.Boolean) value;
    }
    return false;
  }

  public void setBoolValue(boolean value) {
      valueCase = 3;
      this.value = value;
    }

  public double getDoubleValue() {
    if (valueCase == 4) {
      return (java.lang.Double) value;
    }
    return 0D;
  }

  public void setDoubleValue(double value) {
      valueCase = 4;
      this.value = value;
    }

  private java.lang.String label_ = "";

  public java.lang.String getLabel() {
    return label_;
  }

  public void setLabel(
      java.lang.String value) {
    value.getClass();
    // Bit 1 of bitField0 records that a label has been set. The label is stored apart from the
    // value, so setting a value kind does not clear it.
    bitField0 |= 1;
    label_ = value;
  }

  public ByteString getBytesValue() {
    if (valueCase == 6) {
      return (ByteString) value;
    }
    // Returns ByteString.EMPTY unless the stored case is bytes.
    return ByteString.EMPTY;
  }

  public void setBytesValue(ByteString value) {
    value.getClass();
  valueCase = 6;
    this.value = value;
  }

  /**
   * Maps the stored case to a kind number: long 1, bool 2, double 3, string 4, bytes 5,
   * nothing set 6, anything else 0.
   */
  public int getValueKind() {
    switch (valueCase) {
      case 0: return 6;
      case 2: return 1;
      case 3: return 2;
      case 4: return 3;
      case 5: return 4;
      case 6: return 5;
      default: return 0;
    }
  }

  public static LiteBuilder newBuilder() {
    return (LiteBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @java.lang.Override
  public final java.lang.Object dynamicMethod(int method) {
    // method is shifted down by one, so method 1 returns byte 1. Values with no case, such as 2,
    // reach the default branch, which throws NullPointerException.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "",
            "",
            "",
            "",
          };
          return newMessageInfo(
              DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new TypedValue();
      }
      case 4: {
        return new LiteBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // PARSER is read once without the lock and again inside it, so threads that race here end
        // up sharing one parser.
        Parser p = PARSER;
        if (p == null) {
          synchronized (TypedValue.class) {
            p = PARSER;
            if (p == null) {
              p = PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return p;
      }
      default:
        throw null;
    }
  }

  private static final TypedValue DEFAULT_INSTANCE;
  static {
    // The default instance is registered with LiteMessage when the class initialises, and
    // newBuilder and dynamicMethod return it.
    TypedValue defaultInstance = new TypedValue();
    DEFAULT_INSTANCE = defaultInstance;
    LiteMessage.registerDefaultInstance(
      TypedValue.class, defaultInstance);
  }

  /**
   * volatile lets the unlocked read in dynamicMethod see a fully built parser.
   */
  private static volatile Parser PARSER;

}
