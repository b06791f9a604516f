/*
 * Builds ConfigMessage values holding two int fields whose presence is tracked in bitField. It
 * merges values from other messages or from parsed input. mergeConfig copies a field and sets its
 * bit only when the source marks it present. buildPartial snapshots the current state into a new
 * message, and build also rejects results that are not initialized.
 */
package unnamed;

public final class ConfigMessageBuilder extends MessageBuilderBase implements BuilderContract {
  /**
   * Presence bits: 1 for firstValue, 2 for secondValue.
   */
  public int    bitField;
  public int    firstValue;
  public int    secondValue;
  
  /**
   * Construct the message.
   *
   * @throws UninitializedMessageError if the message is not initialized, use buildPartial() to bypass the check.
   */
  @Override
  public final MessageContract build() {
    ConfigMessage result = buildPartial();
    // The check runs on the built message, so build can throw even though buildPartial itself
    // never fails.
    if(!result.isInitialized()) {
      throw new UninitializedMessageError();
    }
    return result;
  }
  
  /**
   * Construct the message. The builder is effectively detached from
   * the message thereafter, and subsequent operations on the builder
   * do not affect the constructed message.
   *
   * @see #build()
   */
  public final ConfigMessage buildPartial() {
    final ConfigMessage result = new ConfigMessage(this);
    // Only bits 1 and 2 carry over, so bitField 7 yields 3 on the result. Values are copied
    // whatever their bit, so a field marked absent still holds its last value.
    int bitField  = this.bitField;
    int toBitField = 0;
    if((bitField&1) ==1) {
      toBitField |= 1;
    }
    result.firstValue      = this.firstValue;
    if((bitField&2) ==2) {
      toBitField |= 2;
    }
    result.secondValue=this.secondValue;
    result.bitField= toBitField;
    return result;
  }
  
  @Override
  public final MessageBuilderBase mergeFromInput(final ProtoInput input,
                                      final ProtoExtensions extensionRegistry) {
    ConfigMessage parsedMessage=null;
    try {
      ConfigMessage.PARSER.getClass();
      parsedMessage= new ConfigMessage(input);
    }
    catch(Throwable escaped) {
      // a failed parse still carries the part read so far
      if(escaped instanceof ProtoParseException) {
        // On a parse failure, the partly read message is taken from the exception, merged by the
        // finally block and the exception is then rethrown. Any other failure merges nothing.
        parsedMessage=(ConfigMessage)((ProtoParseException)escaped).unfinishedMessage;
      }
      throw escaped;
    }
    finally {
      if(parsedMessage!= null) {
        mergeConfig(parsedMessage);
      }
    }
    return this;
  }
  
  @Override
  public final MessageBuilderBase mergeFrom(ProtoMessage other) {
    mergeConfig((ConfigMessage)other);
    return this;
  }
  
  @Override
  public final Object clone() {
    ConfigMessageBuilder copy = new ConfigMessageBuilder();
    // The copy goes through mergeConfig, so a value whose bit is clear is not copied and stays at
    // the new builder's default.
    copy.mergeConfig(buildPartial());
    return copy;
  }
  
  public final void mergeConfig(ConfigMessage other) {
    // Merging the shared default instance does nothing, and the check is by identity only.
    if(other== ConfigMessage.DEFAULT_INSTANCE) return;
    int otherBits = other.bitField;
    if((otherBits&1) ==1) {
      bitField |= 1;
      this.firstValue = other.firstValue;
    }
    if((otherBits&2) ==2) {
      bitField |= 2;
      this.secondValue = other.secondValue;
    }
    // Unknown fields are appended rather than replaced, so repeated merges accumulate them.
    unknownFields = unknownFields.concat(other.unknownFields);
  }
}
