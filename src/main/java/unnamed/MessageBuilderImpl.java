/*
 * Builder shared by two protobuf message types and chosen by kind: 0 builds OptionsMessage, and
 * every other value builds SettingsMessage. Both message types carry a single repeated list field.
 * Building freezes that list and hands it to the message, and merges append to it with
 * copy-on-write. Parsing from a stream merges even a partly read message before the failure is
 * rethrown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilderImpl extends MessageBuilderBase implements MessageBuilder {
   /**
    * Bit 0 set means the list is a private ArrayList this builder may modify; when it is clear,
    * the list may be shared with a built message or another builder.
    */
   public int bitField0;
   public List list;
	public final byte kind;

	public MessageBuilderImpl(byte kind) {
		this.kind = kind;
	}

   @Override
   public MessageLite build() {
		switch (this.kind) {
			case 0:
            {
               OptionsMessage result = this.buildFirst();
               // An uninitialized result throws UninitializedMessageException instead of being
               // returned.
               if (!result.isInitialized()) {
                  throw new UninitializedMessageException();
               }
               return result;
            }
         default:
            {
               SettingsMessage result2 = this.buildSecond();
               if (!result2.isInitialized()) {
                  throw new UninitializedMessageException();
               }
               return result2;
            }
      }
	}

   public OptionsMessage buildFirst() {
      OptionsMessage result = new OptionsMessage(this);
      if ((this.bitField0 & 1) == 1) {
			// The list is frozen before it is shared, so the message and the builder hold the same
			// read-only list; clearing bit 0 forces the next merge to copy it before appending.
			this.list = Collections.unmodifiableList(this.list);
         this.bitField0 = this.bitField0 & -2;
      }

      // With bit 0 already clear, the list is already shared or read-only and is passed on
      // unchanged.
      result.list = this.list;
      return result;
	}

   public SettingsMessage buildSecond() {
      SettingsMessage result = new SettingsMessage(this);
      if ((this.bitField0 & 1) == 1) {
			this.list = Collections.unmodifiableList(this.list);
         this.bitField0 = this.bitField0 & -2;
      }

      result.list = this.list;
      return result;
	}

   @Override
   public Object clone() {
		switch (this.kind) {
			case 0:
            {
               MessageBuilderImpl copy = new MessageBuilderImpl((byte)0);
               // The copy starts empty and merges a freshly built message, so it shares this
               // builder's frozen list until one of them appends.
               copy.list = Collections.emptyList();
               copy.mergeFrom(this.buildFirst());
               return copy;
            }
         default:
            {
               MessageBuilderImpl copy = new MessageBuilderImpl((byte)1);
               copy.list = Collections.emptyList();
               copy.mergeFrom(this.buildSecond());
               return copy;
            }
      }
	}

   @Override
   public MessageBuilderBase mergeFrom(MessageLike other) {
		switch (this.kind) {
			case 0:
            // The message must match this builder's kind; a message of the other type throws
            // ClassCastException.
            this.mergeFrom((OptionsMessage)other);
            return this;
         default:
            this.mergeFrom((SettingsMessage)other);
            return this;
      }
	}

	public void mergeFrom(OptionsMessage other) {
		// The default instance carries nothing, so the list and unknown fields stay untouched.
		if (other == OptionsMessage.DEFAULT_INSTANCE) {
			return;
      }
      if (!other.list.isEmpty()) {
			// An empty builder list adopts the other list by reference. For example, merging [a]
			// into [] shares [a], and then merging [b] copies into a new ArrayList holding [a, b]
			// and sets bit 0.
			if (this.list.isEmpty()) {
            this.list = other.list;
            this.bitField0 = this.bitField0 & -2;
         } else {
				if (!((this.bitField0 & 1) == 1)) {
               // Copy-on-write, so a list shared with a message is never changed in place.
               this.list = new ArrayList(this.list);
               this.bitField0 |= 1;
            }

            this.list.addAll(other.list);
			}
		}

      // Unknown fields are merged even when the other list is empty.
      this.unknownFields = this.unknownFields.mergeFrom(other.unknownFields);
	}

	/**
	 * Same steps as the OptionsMessage overload, for the settings type.
	 */
	public void mergeFrom(SettingsMessage other) {
		if (other == SettingsMessage.DEFAULT_INSTANCE) {
			return;
      }
      if (!other.list.isEmpty()) {
			if (this.list.isEmpty()) {
            this.list = other.list;
            this.bitField0 = this.bitField0 & -2;
         } else {
				if (!((this.bitField0 & 1) == 1)) {
               this.list = new ArrayList(this.list);
               this.bitField0 |= 1;
            }

            this.list.addAll(other.list);
			}
		}

      this.unknownFields = this.unknownFields.mergeFrom(other.unknownFields);
	}

   @Override
   public MessageBuilderBase mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
         switch (this.kind) {
            case 0:
               {
                  OptionsMessage parsedMessage = null;
                  try {
                     // Calling getClass on the parser throws NullPointerException if it is null.
                     OptionsMessage.parser.getClass();
                     parsedMessage = new OptionsMessage(input, extensionRegistry);
                  } catch (Throwable e) {
                     // Keep whatever was parsed before the failure.
                     if (e instanceof InvalidProtocolBufferException) {
                        parsedMessage = (OptionsMessage)((InvalidProtocolBufferException)e).unfinishedMessage;
                     }
                     throw e;
                  } finally {
                     // Runs on both success and failure, so a complete message is merged before
                     // the return and a partial one before the exception propagates; other
                     // throwables leave parsedMessage null and nothing is merged.
                     if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                     }
                  }
                  return this;
               }
            default:
               {
                  SettingsMessage parsedMessage = null;
                  try {
                     SettingsMessage.parser.getClass();
                     parsedMessage = new SettingsMessage(input, extensionRegistry);
                  } catch (Throwable e) {
                     // Keep whatever was parsed before the failure.
                     if (e instanceof InvalidProtocolBufferException) {
                        parsedMessage = (SettingsMessage)((InvalidProtocolBufferException)e).unfinishedMessage;
                     }
                     throw e;
                  } finally {
                     if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                     }
                  }
                  return this;
               }
         }
      } catch (Throwable thrown) {
         // Checked exceptions such as IOException pass through without a throws clause; the return
         // type only lets this throw statement compile.
         throw sneakyThrow(thrown);
      }
	}

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the throwable is rethrown unchanged and never wrapped.
      throw (T)thrown;
   }
}
