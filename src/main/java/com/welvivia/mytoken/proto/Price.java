/*
 * Defines four message types and the schema state they share: UserIdMap carries one text field,
 * UserPriceResponse holds two optional sub-messages, and PriceReminderMessage and AmplitudeMessage
 * are flat records of text, integer and double fields. Each message is immutable and is produced
 * in one of two ways: a Builder collects values and buildPartial copies them into a new instance,
 * or the type's PARSER reads tagged fields from a CodedInputStream. writeTo and getSerializedSize
 * emit only non-default values and cache the size. The outer class's static block builds the file
 * descriptor and the per-message accessor tables, which the descriptor getters and reflective
 * field access use.
 */
package com.welvivia.mytoken.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder for the nested message types and for the static descriptor state that every nested
 * class reads through Price.internal_static_* fields.
 */
public final class Price {
  /**
   * Private constructor because Price only groups nested types and static state; it is never
   * instantiated.
   */
  private Price() {}
  /**
   * The schema declares no extensions, so this registers nothing; the method exists so callers can
   * use a uniform registration step.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // ExtensionRegistry is a subclass of ExtensionRegistryLite, so this cast always succeeds and
    // the call again registers nothing.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by UserIdMap and its Builder, so code can read uid from either one
   * without building a message first.
   */
  public interface UserIdMapOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.welvivia.mytoken.proto.UserIdMap)
      MessageOrBuilder {

    /**
     * <code>string uid = 1;</code>
     */
    String getUid();
    /**
     * <code>string uid = 1;</code>
     */
    ByteString
        getUidBytes();
  }
  /**
   * Protobuf type {@code com.welvivia.mytoken.proto.UserIdMap}
   */
  public  static final class UserIdMap extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.welvivia.mytoken.proto.UserIdMap)
      UserIdMapOrBuilder {
  /**
   * An explicit serialVersionUID keeps the Java serialization identity of the class stable when it
   * is recompiled.
   */
  private static final long serialVersionUID = 0L;
    // Use UserIdMap.newBuilder() to construct.
    private UserIdMap(GeneratedMessageV3.Builder<?> builder) {
      // Only Builder.buildPartial uses this constructor, and it copies uid_ into the new instance
      // right after; the base constructor handles the shared base state.
      super(builder);
    }
    private UserIdMap() {
      // Sets the text default so getUid never meets null; both DEFAULT_INSTANCE and the parsing
      // constructor start from this state.
      uid_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Always returns the shared empty set, and the Builder's unknown-field setters ignore their
      // argument, so data for field numbers outside the schema is dropped on parse and never
      // written back by writeTo.
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Parsing constructor used only by PARSER: it reads tags until the input ends and stores uid;
     * any field it meets that it does not know is skipped.
     */
    private UserIdMap(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the no-arg constructor first, so a field missing from the input keeps its default ""
      // rather than staying null.
      this();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input; any other tag packs the field number and
          // wire type as (field << 3) | wireType.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown or mismatched tags land here; skipField consumes the value and returns
              // false only on an end-group tag, which also ends the loop.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited), since (1 << 3) | 2 = 10; if
            // uid appears twice, the later value wins, so "a" then "b" leaves "b".
            case 10: {
              // Rejects bytes that are not valid UTF-8 by throwing InvalidProtocolBufferException,
              // so a parsed uid_ always holds valid text.
              String s = input.readStringRequireUtf8();

              uid_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled instance to the exception, so Builder.mergeFrom can still
        // merge the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is wrapped, because this constructor declares only
        // InvalidProtocolBufferException; the partial instance is attached the same way.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Sits in finally so it runs whether parsing succeeds or throws.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      // Reading this Price static field triggers Price's static initializer the first time, so the
      // descriptor is built before it is returned.
      return Price.internal_static_com_welvivia_mytoken_proto_UserIdMap_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the "Uid" name to the getters and setters on this
      // class and on Builder by reflection the first time; later calls reuse the bound table.
      return Price.internal_static_com_welvivia_mytoken_proto_UserIdMap_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              UserIdMap.class, Builder.class);
    }

    /**
     * Field number 1 is used in the wire tag and is also mixed into hashCode.
     */
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same text; it is volatile so a converted form
     * cached by one thread is visible to readers on other threads.
     */
    private volatile Object uid_;
    /**
     * <code>string uid = 1;</code>
     */
    public String getUid() {
      // Reads the field once into a local, so the type check and the cast act on the same object
      // even if another call swaps the cached form.
      Object ref = uid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        // A ByteString is here when the instance came from a builder that used setUidBytes, or
        // after getUidBytes cached the bytes; this call decodes it once and caches the String.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        uid_ = s;
        return s;
      }
    }
    /**
     * <code>string uid = 1;</code>
     */
    public ByteString
        getUidBytes() {
      // Mirror of getUid: it encodes a cached String once and keeps the ByteString, so repeated
      // serialization does not encode again.
      Object ref = uid_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        // writeTo and getSerializedSize call this method, so serializing leaves the ByteString
        // form cached; a later getUid decodes it back.
        uid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // UserIdMap has no required fields, so the first check stores 1 and the value 0 is never
      // assigned.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Empty text is the default and is left out of the output: uid "" writes zero bytes and
      // reads back as "".
      if (!getUidBytes().isEmpty()) {
        // Passes uid_ itself; the getUidBytes call in the condition has already turned it into a
        // ByteString, so no second encode happens.
        GeneratedMessageV3.writeString(output, 1, uid_);
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize comes from the base class and starts at -1; since the message is immutable,
      // the first computed size stays valid.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getUidBytes().isEmpty()) {
        // computeStringSize counts tag, length varint and bytes: uid "abc" gives 1 + 1 + 3 = 5
        // bytes.
        size += GeneratedMessageV3.computeStringSize(1, uid_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Same reference means equal, with no need to compare fields.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof UserIdMap)) {
        // Any other type falls back to the base class comparison.
        return super.equals(obj);
      }
      UserIdMap other = (UserIdMap) obj;

      boolean result = true;
      // Compares decoded text, not the cached forms, so two instances holding "abc" as String and
      // as ByteString are equal.
      result = result && getUid()
          .equals(other.getUid());
      return result;
    }

    @Override
    public int hashCode() {
      // 0 means not computed yet; a hash that really works out to 0 is recomputed on each call but
      // still gives the same value.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes the descriptor, the field number and the uid text through the same getter that
      // equals uses, so equal messages get equal hashes.
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + UID_FIELD_NUMBER;
      hash = (53 * hash) + getUid().hashCode();
      // unknownFields comes from the base class; since getUnknownFields returns the empty set,
      // this term is the same for every instance.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static UserIdMap parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses the whole ByteString as one message and throws InvalidProtocolBufferException on
      // malformed input such as invalid UTF-8 in uid.
      return PARSER.parseFrom(data);
    }
    public static UserIdMap parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The registry is passed on, but the parsing constructor never reads it, so the result is
      // the same as without one.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserIdMap parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      // Same as the ByteString overload, but for a raw byte array that must hold exactly one
      // message.
      return PARSER.parseFrom(data);
    }
    public static UserIdMap parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserIdMap parseFrom(InputStream input)
        throws IOException {
      // parseWithIOException lets the caller see the stream's own IOException instead of a wrapped
      // one.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static UserIdMap parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static UserIdMap parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can be
      // read one after another from one stream; returns null if the stream is already at its end.
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static UserIdMap parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static UserIdMap parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads until the CodedInputStream ends, so the stream should hold only this message or have
      // a limit pushed around it.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static UserIdMap parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder takes the identity branch and returns a fresh, empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UserIdMap prototype) {
      // Starts empty and copies the prototype's non-default fields, giving a builder equal to the
      // prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance needs no merge because every field is already at its default; any
      // other instance merges its values into the new builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Builder tied to a parent, used when this message is edited in place inside an enclosing
      // builder so that its changes are reported upward.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.welvivia.mytoken.proto.UserIdMap}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.welvivia.mytoken.proto.UserIdMap)
        UserIdMapOrBuilder {
      /**
       * Same descriptor as the message class, so static code can reach it from the Builder type.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return Price.internal_static_com_welvivia_mytoken_proto_UserIdMap_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same shared accessor table as the message class; whichever is used first binds it.
        return Price.internal_static_com_welvivia_mytoken_proto_UserIdMap_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                UserIdMap.class, Builder.class);
      }

      // Construct using com.welvivia.mytoken.proto.Price.UserIdMap.newBuilder()
      private Builder() {
        // Private, so builders come only from newBuilder, toBuilder or newBuilderForType.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent receives change notifications through onChanged.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // super.clear resets the base builder state; uid_ then goes back to "", so a later build
        // equals the default instance.
        super.clear();
        uid_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Price.internal_static_com_welvivia_mytoken_proto_UserIdMap_descriptor;
      }

      @Override
      public UserIdMap getDefaultInstanceForType() {
        return UserIdMap.getDefaultInstance();
      }

      @Override
      public UserIdMap build() {
        // buildPartial does the copying; the initialization check always passes for this type, so
        // the exception branch is not reached.
        UserIdMap result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public UserIdMap buildPartial() {
        // The new instance shares the uid_ reference; both String and ByteString are immutable,
        // and builder setters replace the reference rather than changing it, so later builder
        // edits do not affect built messages.
        UserIdMap result = new UserIdMap(this);
        result.uid_ = uid_;
        // onBuilt tells the base builder a message was produced, so it can track whether later
        // edits must be reported to a parent again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // The base clone copies builder state; the cast only narrows the return type so chained
        // calls keep this Builder.
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        // This and the following reflective methods delegate to the base class through the
        // accessor table; the casts only keep the fluent return type.
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // Same-type input takes the typed merge below; any other Message goes to the base
        // reflective merge, which rejects a message whose descriptor differs.
        if (other instanceof UserIdMap) {
          return mergeFrom((UserIdMap)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(UserIdMap other) {
        // Merging the shared default instance changes nothing, so it returns at once; a different
        // empty instance still goes through the checks and changes no field.
        if (other == UserIdMap.getDefaultInstance()) return this;
        // Only a non-empty uid overwrites: builder uid "a" merged with uid "" stays "a", and
        // merged with "b" becomes "b".
        if (!other.getUid().isEmpty()) {
          // Copies the raw field, whether String or ByteString, instead of calling getUid, so no
          // conversion is done.
          uid_ = other.uid_;
          onChanged();
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // There are no required fields, so the builder is always ready to build.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        UserIdMap parsedMessage = null;
        try {
          // Parses into a separate message first, so the builder's own fields change only through
          // the typed merge below.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On failure the parser's partial instance is taken from the exception, so fields read
          // before the error are still merged in finally.
          parsedMessage = (UserIdMap) e.getUnfinishedMessage();
          // unwrapIOException rethrows the original IOException when the failure came from the
          // stream; otherwise it rethrows the parse exception.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Runs in finally, so partial data is merged before the exception reaches the caller.
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder-side storage, String or ByteString, starting at the default ""; unlike the message
       * field it is not volatile.
       */
      private Object uid_ = "";
      /**
       * <code>string uid = 1;</code>
       */
      public String getUid() {
        // Decodes a ByteString once and caches the String, so repeated reads do not decode again.
        Object ref = uid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          uid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string uid = 1;</code>
       */
      public ByteString
          getUidBytes() {
        // Encodes a String once and caches the ByteString.
        Object ref = uid_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          uid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string uid = 1;</code>
       */
      public Builder setUid(
          String value) {
        // Null is rejected; clearUid is the way to reset the field.
        if (value == null) {
    throw new NullPointerException();
  }

        uid_ = value;
        // onChanged reports the edit to a parent builder, if there is one.
        onChanged();
        return this;
      }
      /**
       * <code>string uid = 1;</code>
       */
      public Builder clearUid() {

        // Resets to the default instance's value, which is "".
        uid_ = getDefaultInstance().getUid();
        onChanged();
        return this;
      }
      /**
       * <code>string uid = 1;</code>
       */
      public Builder setUidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8,
  // keeping the rule that uid always holds text.
  checkByteStringIsUtf8(value);

        uid_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Ignores its argument and returns the builder unchanged, so no unknown fields are ever
        // kept.
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Also ignores its argument; together with setUnknownFields this keeps unknown data out of
        // built messages.
        return this;
      }


      // @@protoc_insertion_point(builder_scope:com.welvivia.mytoken.proto.UserIdMap)
    }

    // @@protoc_insertion_point(class_scope:com.welvivia.mytoken.proto.UserIdMap)
    private static final UserIdMap DEFAULT_INSTANCE;
    static {
      // Built once in the static block through the no-arg constructor, so uid is "".
      DEFAULT_INSTANCE = new UserIdMap();
    }

    /**
     * One shared immutable instance; it is the starting point for newBuilder and the source of
     * clearUid's value.
     */
    public static UserIdMap getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The single parser for this type; AbstractParser provides the ByteString, byte array and
     * stream overloads on top of parsePartialFrom.
     */
    private static final Parser<UserIdMap>
        PARSER = new AbstractParser<UserIdMap>() {
      @Override
      public UserIdMap parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each parse creates a new instance through the stream constructor above.
        return new UserIdMap(input, extensionRegistry);
      }
    };

    public static Parser<UserIdMap> parser() {
      // Same PARSER as getParserForType, for static access.
      return PARSER;
    }

    @Override
    public Parser<UserIdMap> getParserForType() {
      return PARSER;
    }

    @Override
    public UserIdMap getDefaultInstanceForType() {
      // Same shared default instance, reached through an instance.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of UserPriceResponse and its Builder; the has methods report presence, while
   * the get methods return a default instance when the field is absent.
   */
  public interface UserPriceResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.welvivia.mytoken.proto.UserPriceResponse)
      MessageOrBuilder {

    /**
     * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
     */
    boolean hasPrm();
    /**
     * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
     */
    PriceReminderMessage getPrm();
    /**
     * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
     */
    PriceReminderMessageOrBuilder getPrmOrBuilder();

    /**
     * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
     */
    boolean hasAm();
    /**
     * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
     */
    AmplitudeMessage getAm();
    /**
     * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
     */
    AmplitudeMessageOrBuilder getAmOrBuilder();
  }
  /**
   * Protobuf type {@code com.welvivia.mytoken.proto.UserPriceResponse}
   */
  public  static final class UserPriceResponse extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.welvivia.mytoken.proto.UserPriceResponse)
      UserPriceResponseOrBuilder {
  /**
   * An explicit serialVersionUID keeps the Java serialization identity of the class stable.
   */
  private static final long serialVersionUID = 0L;
    // Use UserPriceResponse.newBuilder() to construct.
    private UserPriceResponse(GeneratedMessageV3.Builder<?> builder) {
      // Used only by Builder.buildPartial, which then sets prm_ and am_ itself.
      super(builder);
    }
    /**
     * Leaves prm_ and am_ null, which is how this class marks both sub-messages as absent.
     */
    private UserPriceResponse() {
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Always the shared empty set; unknown fields read from input are skipped, not stored.
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Parsing constructor used only by PARSER: it reads both sub-messages and skips every other
     * field.
     */
    private UserPriceResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the state where both fields are absent, so fields missing from the input stay
      // null.
      this();
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 signals the end of the input; any other tag is (field << 3) | wireType.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown tags are consumed and dropped; an end-group tag makes skipField return
              // false and ends the loop.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2, the prm sub-message.
            case 10: {
              PriceReminderMessage.Builder subBuilder = null;
              // If prm was already read earlier in the same input, its current value becomes the
              // base of a builder for merging.
              if (prm_ != null) {
                subBuilder = prm_.toBuilder();
              }
              // readMessage reads a length prefix and parses exactly that many bytes with the
              // PriceReminderMessage parser.
              prm_ = input.readMessage(PriceReminderMessage.parser(), extensionRegistry);
              if (subBuilder != null) {
                // A repeated prm is merged, not replaced: a first prm with marketName "x" and a
                // second with pair "y" give a prm holding both.
                subBuilder.mergeFrom(prm_);
                prm_ = subBuilder.buildPartial();
              }

              break;
            }
            // Tag 18 is field 2 with wire type 2, the am sub-message; repeated occurrences merge
            // the same way as prm.
            case 18: {
              AmplitudeMessage.Builder subBuilder = null;
              if (am_ != null) {
                subBuilder = am_.toBuilder();
              }
              am_ = input.readMessage(AmplitudeMessage.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(am_);
                am_ = subBuilder.buildPartial();
              }

              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partial instance so Builder.mergeFrom can keep whatever sub-messages were
        // read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are wrapped into the declared exception type, with the partial instance
        // attached.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Sits in finally so it runs on success and on failure.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      // Reading this Price static field triggers Price's static initializer the first time.
      return Price.internal_static_com_welvivia_mytoken_proto_UserPriceResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the "Prm" and "Am" names to this class's and the Builder's accessors the first time
      // it is called.
      return Price.internal_static_com_welvivia_mytoken_proto_UserPriceResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              UserPriceResponse.class, Builder.class);
    }

    /**
     * Field number 1, used in the wire tag and mixed into hashCode.
     */
    public static final int PRM_FIELD_NUMBER = 1;
    /**
     * null means prm is absent; this differs from a present but empty prm, which is still written
     * as a tag and a zero length.
     */
    private PriceReminderMessage prm_;
    /**
     * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
     */
    public boolean hasPrm() {
      // Reports presence only; getPrm cannot tell absent from present-and-empty.
      return prm_ != null;
    }
    /**
     * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
     */
    public PriceReminderMessage getPrm() {
      // Never returns null: an absent prm reads as the shared default instance.
      return prm_ == null ? PriceReminderMessage.getDefaultInstance() : prm_;
    }
    /**
     * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
     */
    public PriceReminderMessageOrBuilder getPrmOrBuilder() {
      // The message is immutable, so the message itself serves as the read-only view.
      return getPrm();
    }

    /**
     * Field number 2, used in the wire tag and mixed into hashCode.
     */
    public static final int AM_FIELD_NUMBER = 2;
    /**
     * null means am is absent, following the same rule as prm_.
     */
    private AmplitudeMessage am_;
    /**
     * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
     */
    public boolean hasAm() {
      // True only when am_ was set by parsing or by the builder.
      return am_ != null;
    }
    /**
     * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
     */
    public AmplitudeMessage getAm() {
      // An absent am reads as AmplitudeMessage's default instance, never null.
      return am_ == null ? AmplitudeMessage.getDefaultInstance() : am_;
    }
    /**
     * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
     */
    public AmplitudeMessageOrBuilder getAmOrBuilder() {
      // Returns the immutable message itself as its read-only view.
      return getAm();
    }

    /**
     * Cache for isInitialized: -1 unchecked, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Neither this type nor its sub-messages have required fields, so no recursive check is
      // needed and the stored value is always 1.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Presence, not content, decides whether prm is written, so a present empty prm still costs
      // 2 bytes.
      if (prm_ != null) {
        // writeMessage writes the tag, a length taken from the sub-message's getSerializedSize,
        // and then its body.
        output.writeMessage(1, getPrm());
      }
      if (am_ != null) {
        output.writeMessage(2, getAm());
      }
    }

    @Override
    public int getSerializedSize() {
      // Cached after the first computation; the sub-messages cache their own sizes as well.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (prm_ != null) {
        // computeMessageSize adds tag, length varint and body: an empty prm gives 1 + 1 + 0 = 2
        // bytes.
        size += CodedOutputStream
          .computeMessageSize(1, getPrm());
      }
      if (am_ != null) {
        // Same sum for am under field 2.
        size += CodedOutputStream
          .computeMessageSize(2, getAm());
      }
      // Cached for writeTo and for enclosing messages that need this length.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Any other type goes to the base class comparison.
      if (!(obj instanceof UserPriceResponse)) {
        return super.equals(obj);
      }
      UserPriceResponse other = (UserPriceResponse) obj;

      boolean result = true;
      // Presence is compared first, so an absent prm and a present empty prm are unequal even
      // though getPrm returns equal values for both.
      result = result && (hasPrm() == other.hasPrm());
      if (hasPrm()) {
        // Contents are compared only when both sides have prm, using PriceReminderMessage.equals.
        result = result && getPrm()
            .equals(other.getPrm());
      }
      // am follows the same rule: presence first, then contents.
      result = result && (hasAm() == other.hasAm());
      if (hasAm()) {
        result = result && getAm()
            .equals(other.getAm());
      }
      return result;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed; the hash is stored once it is.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      // Only present sub-messages are mixed in, matching equals, which ignores contents when a
      // field is absent.
      if (hasPrm()) {
        hash = (37 * hash) + PRM_FIELD_NUMBER;
        hash = (53 * hash) + getPrm().hashCode();
      }
      if (hasAm()) {
        hash = (37 * hash) + AM_FIELD_NUMBER;
        hash = (53 * hash) + getAm().hashCode();
      }
      // The same for every instance, since unknown fields are never kept.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static UserPriceResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses one whole message; malformed sub-message bytes raise
      // InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static UserPriceResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The registry is handed to the constructor, which does not use it.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserPriceResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      // The byte array must hold exactly one message.
      return PARSER.parseFrom(data);
    }
    public static UserPriceResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserPriceResponse parseFrom(InputStream input)
        throws IOException {
      // The stream's own IOException reaches the caller unwrapped.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static UserPriceResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static UserPriceResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads one length-prefixed message; returns null at a clean end of stream, so callers can
      // loop until null.
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static UserPriceResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static UserPriceResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads to the end of the CodedInputStream.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static UserPriceResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Identity branch of toBuilder, giving an empty builder with both fields absent.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UserPriceResponse prototype) {
      // Copies only the prototype's present sub-messages into a new builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to merge; any other instance is merged into a fresh
      // builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Parent-linked builder for editing this message inside an enclosing builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.welvivia.mytoken.proto.UserPriceResponse}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.welvivia.mytoken.proto.UserPriceResponse)
        UserPriceResponseOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        // Same descriptor as the message class, reachable from the Builder type.
        return Price.internal_static_com_welvivia_mytoken_proto_UserPriceResponse_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Shares the message class's accessor table.
        return Price.internal_static_com_welvivia_mytoken_proto_UserPriceResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                UserPriceResponse.class, Builder.class);
      }

      // Construct using com.welvivia.mytoken.proto.Price.UserPriceResponse.newBuilder()
      private Builder() {
        // Private, so builders come only from the factory methods.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent is told about changes through onChanged.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        // Both branches null prm_; the second also drops the nested field builder, so hasPrm is
        // false afterwards and any builder returned earlier by getPrmBuilder is no longer linked
        // to this one.
        if (prmBuilder_ == null) {
          prm_ = null;
        } else {
          prm_ = null;
          prmBuilder_ = null;
        }
        // am is cleared by the same rule as prm.
        if (amBuilder_ == null) {
          am_ = null;
        } else {
          am_ = null;
          amBuilder_ = null;
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Price.internal_static_com_welvivia_mytoken_proto_UserPriceResponse_descriptor;
      }

      @Override
      public UserPriceResponse getDefaultInstanceForType() {
        return UserPriceResponse.getDefaultInstance();
      }

      @Override
      public UserPriceResponse build() {
        // The check always passes, since isInitialized returns true for this type.
        UserPriceResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public UserPriceResponse buildPartial() {
        UserPriceResponse result = new UserPriceResponse(this);
        // Without a nested builder the stored message is shared as is; with one, a snapshot is
        // built from it.
        if (prmBuilder_ == null) {
          result.prm_ = prm_;
        } else {
          // The nested builder stays attached, so later edits through getPrmBuilder keep affecting
          // this builder but not the message already built.
          result.prm_ = prmBuilder_.build();
        }
        if (amBuilder_ == null) {
          result.am_ = am_;
        } else {
          // am is snapshotted the same way.
          result.am_ = amBuilder_.build();
        }
        // Marks a build, so the base builder can report later edits to a parent again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // The base clone copies the builder state; the cast keeps this Builder type.
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        // This and the following reflective methods delegate to the base class; the casts keep the
        // fluent return type.
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // Same type takes the typed merge; any other Message goes to the base reflective merge,
        // which rejects a different descriptor.
        if (other instanceof UserPriceResponse) {
          return mergeFrom((UserPriceResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(UserPriceResponse other) {
        // Merging the shared default instance changes nothing.
        if (other == UserPriceResponse.getDefaultInstance()) return this;
        if (other.hasPrm()) {
          // A present sub-message is merged field by field through mergePrm, not swapped in, so
          // values already in this builder survive unless the input has non-default ones.
          mergePrm(other.getPrm());
        }
        if (other.hasAm()) {
          // am is merged the same way through mergeAm.
          mergeAm(other.getAm());
        }
        // Reports the merge to any parent builder.
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No required fields here, so the builder is always ready to build.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        UserPriceResponse parsedMessage = null;
        try {
          // Parses into a separate message, then merges it in.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keeps the partial message from a failed parse so its sub-messages are merged in
          // finally before the error propagates.
          parsedMessage = (UserPriceResponse) e.getUnfinishedMessage();
          // Rethrows the underlying IOException when there is one.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Used only while no nested field builder exists; getPrmFieldBuilder moves the value into
       * prmBuilder_ and sets this to null, so at most one of the two holds data.
       */
      private PriceReminderMessage prm_ = null;
      /**
       * Created lazily by getPrmFieldBuilder; once it exists, every read and write of prm goes
       * through it.
       */
      private SingleFieldBuilderV3<
          PriceReminderMessage, PriceReminderMessage.Builder, PriceReminderMessageOrBuilder> prmBuilder_;
      /**
       * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
       */
      public boolean hasPrm() {
        // True as soon as a field builder exists, even if nothing was set: calling getPrmBuilder
        // alone makes hasPrm true, and the built message then writes an empty prm of 2 bytes.
        return prmBuilder_ != null || prm_ != null;
      }
      /**
       * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
       */
      public PriceReminderMessage getPrm() {
        if (prmBuilder_ == null) {
          // An absent prm reads as the default instance, so callers never get null.
          return prm_ == null ? PriceReminderMessage.getDefaultInstance() : prm_;
        } else {
          // Builds a current message from the nested builder.
          return prmBuilder_.getMessage();
        }
      }
      /**
       * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
       */
      public Builder setPrm(PriceReminderMessage value) {
        if (prmBuilder_ == null) {
          // In plain mode null is rejected; clearPrm is the way to remove the field.
          if (value == null) {
            throw new NullPointerException();
          }
          prm_ = value;
          onChanged();
        } else {
          // With a nested builder the value replaces that builder's content, which keeps any
          // handle from getPrmBuilder linked to this field.
          prmBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
       */
      public Builder setPrm(
          PriceReminderMessage.Builder builderForValue) {
        if (prmBuilder_ == null) {
          // The passed builder is built at once, so later edits to it do not reach this field.
          prm_ = builderForValue.build();
          onChanged();
        } else {
          prmBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
       */
      public Builder mergePrm(PriceReminderMessage value) {
        if (prmBuilder_ == null) {
          // With a value already present, the two are combined field by field: existing marketName
          // "x" merged with a value holding pair "y" gives both, and a value holding marketName
          // "z" replaces "x".
          if (prm_ != null) {
            prm_ =
              PriceReminderMessage.newBuilder(prm_).mergeFrom(value).buildPartial();
          } else {
            // With no existing value, the argument is taken as is.
            prm_ = value;
          }
          onChanged();
        } else {
          // In nested-builder mode the merge happens inside the nested builder.
          prmBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
       */
      public Builder clearPrm() {
        if (prmBuilder_ == null) {
          // Plain mode only needs to drop the stored message and report the change.
          prm_ = null;
          onChanged();
        } else {
          prm_ = null;
          // Dropping prmBuilder_ unlinks any builder handed out earlier; edits made to it
          // afterwards no longer reach this builder.
          prmBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
       */
      public PriceReminderMessage.Builder getPrmBuilder() {

        // Reports the change first, since the caller is expected to edit the returned builder.
        onChanged();
        // Switches prm to nested-builder mode for good, until clearPrm or clear.
        return getPrmFieldBuilder().getBuilder();
      }
      /**
       * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
       */
      public PriceReminderMessageOrBuilder getPrmOrBuilder() {
        if (prmBuilder_ != null) {
          // With a nested builder this returns a live view that reflects later edits.
          return prmBuilder_.getMessageOrBuilder();
        } else {
          // Without one it returns the stored message, or the default instance when absent.
          return prm_ == null ?
              PriceReminderMessage.getDefaultInstance() : prm_;
        }
      }
      /**
       * <code>.com.welvivia.mytoken.proto.PriceReminderMessage prm = 1;</code>
       */
      private SingleFieldBuilderV3<
          PriceReminderMessage, PriceReminderMessage.Builder, PriceReminderMessageOrBuilder>
          getPrmFieldBuilder() {
        if (prmBuilder_ == null) {
          // Seeds the field builder with the current value (the default instance if unset), the
          // parent for change reports, and whether this builder is clean.
          prmBuilder_ = new SingleFieldBuilderV3<
              PriceReminderMessage, PriceReminderMessage.Builder, PriceReminderMessageOrBuilder>(
                  getPrm(),
                  getParentForChildren(),
                  isClean());
          // Sets prm_ to null so the field builder becomes the only holder of the value.
          prm_ = null;
        }
        return prmBuilder_;
      }

      /**
       * Plain storage for am while no nested builder exists; it follows the same one-holder rule
       * as prm_.
       */
      private AmplitudeMessage am_ = null;
      /**
       * Created lazily by getAmFieldBuilder; after that, am reads and writes go through it.
       */
      private SingleFieldBuilderV3<
          AmplitudeMessage, AmplitudeMessage.Builder, AmplitudeMessageOrBuilder> amBuilder_;
      /**
       * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
       */
      public boolean hasAm() {
        // Becomes true once getAmBuilder has been called, even with no fields set.
        return amBuilder_ != null || am_ != null;
      }
      /**
       * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
       */
      public AmplitudeMessage getAm() {
        if (amBuilder_ == null) {
          // Absent am reads as AmplitudeMessage's default instance.
          return am_ == null ? AmplitudeMessage.getDefaultInstance() : am_;
        } else {
          // Builds a current snapshot from the nested builder.
          return amBuilder_.getMessage();
        }
      }
      /**
       * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
       */
      public Builder setAm(AmplitudeMessage value) {
        if (amBuilder_ == null) {
          // Null is rejected in plain mode; use clearAm to remove the field.
          if (value == null) {
            throw new NullPointerException();
          }
          am_ = value;
          onChanged();
        } else {
          // Replaces the nested builder's content, keeping handed-out builders linked.
          amBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
       */
      public Builder setAm(
          AmplitudeMessage.Builder builderForValue) {
        if (amBuilder_ == null) {
          // Builds the passed builder now; its later edits are not seen here.
          am_ = builderForValue.build();
          onChanged();
        } else {
          amBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
       */
      public Builder mergeAm(AmplitudeMessage value) {
        if (amBuilder_ == null) {
          if (am_ != null) {
            // An existing am absorbs the value's non-default fields: existing amplitude 2.5 merged
            // with a value whose amplitude is 0 stays 2.5.
            am_ =
              AmplitudeMessage.newBuilder(am_).mergeFrom(value).buildPartial();
          } else {
            // With nothing stored yet the argument is taken as is.
            am_ = value;
          }
          onChanged();
        } else {
          // In nested-builder mode the merge runs inside the nested builder.
          amBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
       */
      public Builder clearAm() {
        if (amBuilder_ == null) {
          // Plain mode drops the stored message.
          am_ = null;
          onChanged();
        } else {
          am_ = null;
          // Unlinks the nested builder; a builder handed out earlier no longer affects this one.
          amBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
       */
      public AmplitudeMessage.Builder getAmBuilder() {

        // Reports the change before returning an editable builder.
        onChanged();
        // Moves am into nested-builder mode.
        return getAmFieldBuilder().getBuilder();
      }
      /**
       * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
       */
      public AmplitudeMessageOrBuilder getAmOrBuilder() {
        if (amBuilder_ != null) {
          // Live view from the nested builder when there is one.
          return amBuilder_.getMessageOrBuilder();
        } else {
          // Otherwise the stored message, or the default instance when absent.
          return am_ == null ?
              AmplitudeMessage.getDefaultInstance() : am_;
        }
      }
      /**
       * <code>.com.welvivia.mytoken.proto.AmplitudeMessage am = 2;</code>
       */
      private SingleFieldBuilderV3<
          AmplitudeMessage, AmplitudeMessage.Builder, AmplitudeMessageOrBuilder>
          getAmFieldBuilder() {
        if (amBuilder_ == null) {
          // Seeded with the current am (or the default), the change-report parent and the clean
          // flag.
          amBuilder_ = new SingleFieldBuilderV3<
              AmplitudeMessage, AmplitudeMessage.Builder, AmplitudeMessageOrBuilder>(
                  getAm(),
                  getParentForChildren(),
                  isClean());
          // Keeps one holder for am by nulling the plain field.
          am_ = null;
        }
        return amBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Ignores its argument, so no unknown fields are kept.
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Also ignores its argument.
        return this;
      }


      // @@protoc_insertion_point(builder_scope:com.welvivia.mytoken.proto.UserPriceResponse)
    }

    // @@protoc_insertion_point(class_scope:com.welvivia.mytoken.proto.UserPriceResponse)
    private static final UserPriceResponse DEFAULT_INSTANCE;
    static {
      // Built once with both fields absent.
      DEFAULT_INSTANCE = new UserPriceResponse();
    }

    public static UserPriceResponse getDefaultInstance() {
      // Shared immutable instance used for empty builders and for identity checks in merges.
      return DEFAULT_INSTANCE;
    }

    /**
     * The single parser for this type; AbstractParser supplies the overloads on top of
     * parsePartialFrom.
     */
    private static final Parser<UserPriceResponse>
        PARSER = new AbstractParser<UserPriceResponse>() {
      @Override
      public UserPriceResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each parse creates a new instance through the stream constructor.
        return new UserPriceResponse(input, extensionRegistry);
      }
    };

    public static Parser<UserPriceResponse> parser() {
      // Static access to the same PARSER.
      return PARSER;
    }

    @Override
    public Parser<UserPriceResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public UserPriceResponse getDefaultInstanceForType() {
      // Same shared default instance, reached through an instance.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of PriceReminderMessage and its Builder, with thirteen fields numbered 1 to 13.
   */
  public interface PriceReminderMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.welvivia.mytoken.proto.PriceReminderMessage)
      MessageOrBuilder {

    /**
     * <code>string marketName = 1;</code>
     */
    String getMarketName();
    /**
     * <code>string marketName = 1;</code>
     */
    ByteString
        getMarketNameBytes();

    /**
     * <code>string pair = 2;</code>
     */
    String getPair();
    /**
     * <code>string pair = 2;</code>
     */
    ByteString
        getPairBytes();

    /**
     * <code>int64 currencyInfoId = 3;</code>
     */
    long getCurrencyInfoId();

    /**
     * <code>int32 currencyType = 4;</code>
     */
    int getCurrencyType();

    /**
     * <code>double currencyPrice = 5;</code>
     */
    double getCurrencyPrice();

    /**
     * <code>string currencyPriceTime = 6;</code>
     */
    String getCurrencyPriceTime();
    /**
     * <code>string currencyPriceTime = 6;</code>
     */
    ByteString
        getCurrencyPriceTimeBytes();

    /**
     * <code>double userSetPrice = 7;</code>
     */
    double getUserSetPrice();

    /**
     * <code>string mainPriceType = 8;</code>
     */
    String getMainPriceType();
    /**
     * <code>string mainPriceType = 8;</code>
     */
    ByteString
        getMainPriceTypeBytes();

    /**
     * <code>int32 type = 9;</code>
     */
    int getType();

    /**
     * <code>int64 marketId = 10;</code>
     */
    long getMarketId();

    /**
     * <code>string title = 11;</code>
     */
    String getTitle();
    /**
     * <code>string title = 11;</code>
     */
    ByteString
        getTitleBytes();

    /**
     * <code>string anchor = 12;</code>
     */
    String getAnchor();
    /**
     * <code>string anchor = 12;</code>
     */
    ByteString
        getAnchorBytes();

    /**
     * <code>string contractType = 13;</code>
     */
    String getContractType();
    /**
     * <code>string contractType = 13;</code>
     */
    ByteString
        getContractTypeBytes();
  }
  /**
   * Protobuf type {@code com.welvivia.mytoken.proto.PriceReminderMessage}
   */
  public  static final class PriceReminderMessage extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.welvivia.mytoken.proto.PriceReminderMessage)
      PriceReminderMessageOrBuilder {
  /**
   * An explicit serialVersionUID keeps the Java serialization identity of the class stable.
   */
  private static final long serialVersionUID = 0L;
    // Use PriceReminderMessage.newBuilder() to construct.
    private PriceReminderMessage(GeneratedMessageV3.Builder<?> builder) {
      // Used only by Builder.buildPartial, which copies all thirteen fields afterwards.
      super(builder);
    }
    private PriceReminderMessage() {
      // Each field starts at its default, "" for text and zero for numbers; these are exactly the
      // values writeTo leaves out.
      marketName_ = "";
      pair_ = "";
      currencyInfoId_ = 0L;
      currencyType_ = 0;
      currencyPrice_ = 0D;
      currencyPriceTime_ = "";
      userSetPrice_ = 0D;
      mainPriceType_ = "";
      type_ = 0;
      marketId_ = 0L;
      title_ = "";
      anchor_ = "";
      contractType_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Always empty; tags outside the thirteen known ones are skipped during parsing.
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Parsing constructor used only by PARSER; every known tag overwrites its field, so for a
     * field that repeats the last value wins.
     */
    private PriceReminderMessage(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so fields missing from the input stay at "" or zero.
      this();
      try {
        boolean done = false;
        while (!done) {
          // 0 means end of input; other tags are (field << 3) | wireType.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown tags, and known field numbers arriving with an unexpected wire type, are
              // skipped: currencyPrice sent as a varint (tag 40) is dropped and currencyPrice
              // stays 0.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 = (1 << 3) | 2, marketName as length-delimited text.
            case 10: {
              // Invalid UTF-8 fails the parse with InvalidProtocolBufferException.
              String s = input.readStringRequireUtf8();

              marketName_ = s;
              break;
            }
            // Tag 18 = (2 << 3) | 2, pair.
            case 18: {
              String s = input.readStringRequireUtf8();

              pair_ = s;
              break;
            }
            // Tag 24 = (3 << 3) | 0, currencyInfoId as a varint.
            case 24: {

              currencyInfoId_ = input.readInt64();
              break;
            }
            // Tag 32 = (4 << 3) | 0; readInt32 keeps the low 32 bits of the varint, so a negative
            // value written as a 10-byte varint reads back correctly.
            case 32: {

              currencyType_ = input.readInt32();
              break;
            }
            // Tag 41 = (5 << 3) | 1, currencyPrice as a fixed 8-byte double.
            case 41: {

              currencyPrice_ = input.readDouble();
              break;
            }
            // Tag 50 = (6 << 3) | 2, currencyPriceTime text.
            case 50: {
              String s = input.readStringRequireUtf8();

              currencyPriceTime_ = s;
              break;
            }
            // Tag 57 = (7 << 3) | 1, userSetPrice as a fixed 8-byte double.
            case 57: {

              userSetPrice_ = input.readDouble();
              break;
            }
            // Tag 66 = (8 << 3) | 2, mainPriceType text.
            case 66: {
              String s = input.readStringRequireUtf8();

              mainPriceType_ = s;
              break;
            }
            // Tag 72 = (9 << 3) | 0, type as a varint.
            case 72: {

              type_ = input.readInt32();
              break;
            }
            // Tag 80 = (10 << 3) | 0, marketId as a varint.
            case 80: {

              marketId_ = input.readInt64();
              break;
            }
            // Tag 90 = (11 << 3) | 2, title text.
            case 90: {
              String s = input.readStringRequireUtf8();

              title_ = s;
              break;
            }
            // Tag 98 = (12 << 3) | 2, anchor text.
            case 98: {
              String s = input.readStringRequireUtf8();

              anchor_ = s;
              break;
            }
            // Tag 106 = (13 << 3) | 2, contractType text.
            case 106: {
              String s = input.readStringRequireUtf8();

              contractType_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partial instance so a builder merge can keep the fields read before the
        // error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are wrapped into the declared type, with the partial instance attached.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Sits in finally, so it runs on every exit.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      // Reading this Price static field triggers the descriptor setup on first use.
      return Price.internal_static_com_welvivia_mytoken_proto_PriceReminderMessage_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the thirteen accessor names listed in Price's static block to this class and its
      // Builder on first use.
      return Price.internal_static_com_welvivia_mytoken_proto_PriceReminderMessage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PriceReminderMessage.class, Builder.class);
    }

    /**
     * Field numbers 1 to 13 here differ from AmplitudeMessage's for fields with the same names, so
     * bytes of one type do not parse as the other.
     */
    public static final int MARKETNAME_FIELD_NUMBER = 1;
    /**
     * String or ByteString with the same text; volatile so the cached form is visible across
     * threads.
     */
    private volatile Object marketName_;
    /**
     * <code>string marketName = 1;</code>
     */
    public String getMarketName() {
      Object ref = marketName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        // Decodes a ByteString once, caches the String and returns it.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        marketName_ = s;
        return s;
      }
    }
    /**
     * <code>string marketName = 1;</code>
     */
    public ByteString
        getMarketNameBytes() {
      // Encodes a cached String once; serialization calls this, so afterwards the ByteString stays
      // cached.
      Object ref = marketName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        marketName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PAIR_FIELD_NUMBER = 2;
    /**
     * pair text, held and converted the same way as marketName_.
     */
    private volatile Object pair_;
    /**
     * <code>string pair = 2;</code>
     */
    public String getPair() {
      // Returns the cached String, or decodes and caches it.
      Object ref = pair_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        pair_ = s;
        return s;
      }
    }
    /**
     * <code>string pair = 2;</code>
     */
    public ByteString
        getPairBytes() {
      // Returns the cached bytes, or encodes and caches them.
      Object ref = pair_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        pair_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CURRENCYINFOID_FIELD_NUMBER = 3;
    /**
     * Any 64-bit value is kept; 0 also means unset and is not written.
     */
    private long currencyInfoId_;
    /**
     * <code>int64 currencyInfoId = 3;</code>
     */
    public long getCurrencyInfoId() {
      return currencyInfoId_;
    }

    public static final int CURRENCYTYPE_FIELD_NUMBER = 4;
    /**
     * Negative values are allowed and cost 10 bytes on the wire.
     */
    private int currencyType_;
    /**
     * <code>int32 currencyType = 4;</code>
     */
    public int getCurrencyType() {
      return currencyType_;
    }

    public static final int CURRENCYPRICE_FIELD_NUMBER = 5;
    /**
     * Any double, NaN included, is stored as given.
     */
    private double currencyPrice_;
    /**
     * <code>double currencyPrice = 5;</code>
     */
    public double getCurrencyPrice() {
      return currencyPrice_;
    }

    public static final int CURRENCYPRICETIME_FIELD_NUMBER = 6;
    /**
     * Text field 6, stored and converted like the other string fields.
     */
    private volatile Object currencyPriceTime_;
    /**
     * <code>string currencyPriceTime = 6;</code>
     */
    public String getCurrencyPriceTime() {
      // Returns the cached String, or decodes and caches it.
      Object ref = currencyPriceTime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        currencyPriceTime_ = s;
        return s;
      }
    }
    /**
     * <code>string currencyPriceTime = 6;</code>
     */
    public ByteString
        getCurrencyPriceTimeBytes() {
      // Returns the cached bytes, or encodes and caches them.
      Object ref = currencyPriceTime_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        currencyPriceTime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USERSETPRICE_FIELD_NUMBER = 7;
    /**
     * Double field 7; 0 counts as unset when writing.
     */
    private double userSetPrice_;
    /**
     * <code>double userSetPrice = 7;</code>
     */
    public double getUserSetPrice() {
      return userSetPrice_;
    }

    public static final int MAINPRICETYPE_FIELD_NUMBER = 8;
    /**
     * Text field 8.
     */
    private volatile Object mainPriceType_;
    /**
     * <code>string mainPriceType = 8;</code>
     */
    public String getMainPriceType() {
      // Returns the cached String, or decodes and caches it.
      Object ref = mainPriceType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        mainPriceType_ = s;
        return s;
      }
    }
    /**
     * <code>string mainPriceType = 8;</code>
     */
    public ByteString
        getMainPriceTypeBytes() {
      Object ref = mainPriceType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        mainPriceType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 9;
    /**
     * int32 field 9, written as a varint.
     */
    private int type_;
    /**
     * <code>int32 type = 9;</code>
     */
    public int getType() {
      return type_;
    }

    public static final int MARKETID_FIELD_NUMBER = 10;
    /**
     * int64 field 10.
     */
    private long marketId_;
    /**
     * <code>int64 marketId = 10;</code>
     */
    public long getMarketId() {
      return marketId_;
    }

    public static final int TITLE_FIELD_NUMBER = 11;
    /**
     * Text field 11.
     */
    private volatile Object title_;
    /**
     * <code>string title = 11;</code>
     */
    public String getTitle() {
      // Returns the cached String, or decodes and caches it.
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        title_ = s;
        return s;
      }
    }
    /**
     * <code>string title = 11;</code>
     */
    public ByteString
        getTitleBytes() {
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ANCHOR_FIELD_NUMBER = 12;
    /**
     * Text field 12.
     */
    private volatile Object anchor_;
    /**
     * <code>string anchor = 12;</code>
     */
    public String getAnchor() {
      // Returns the cached String, or decodes and caches it.
      Object ref = anchor_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        anchor_ = s;
        return s;
      }
    }
    /**
     * <code>string anchor = 12;</code>
     */
    public ByteString
        getAnchorBytes() {
      Object ref = anchor_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        anchor_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CONTRACTTYPE_FIELD_NUMBER = 13;
    /**
     * Text field 13, the last field of this type.
     */
    private volatile Object contractType_;
    /**
     * <code>string contractType = 13;</code>
     */
    public String getContractType() {
      // Returns the cached String, or decodes and caches it.
      Object ref = contractType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        contractType_ = s;
        return s;
      }
    }
    /**
     * <code>string contractType = 13;</code>
     */
    public ByteString
        getContractTypeBytes() {
      Object ref = contractType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        contractType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Cache for isInitialized: -1 unchecked, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is required, so the first call stores 1 and it stays 1.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order, and each one equal to its default is left out,
      // so the default instance serializes to zero bytes.
      if (!getMarketNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, marketName_);
      }
      if (!getPairBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, pair_);
      }
      // currencyInfoId 0 is left out; a negative value is written as a 10-byte varint.
      if (currencyInfoId_ != 0L) {
        output.writeInt64(3, currencyInfoId_);
      }
      // A negative int32 is sign-extended to a 10-byte varint, so currencyType -1 costs 11 bytes
      // with its tag.
      if (currencyType_ != 0) {
        output.writeInt32(4, currencyType_);
      }
      // -0.0 compares equal to 0D, so it is left out and reads back as 0.0; NaN does not, so NaN
      // is written.
      if (currencyPrice_ != 0D) {
        output.writeDouble(5, currencyPrice_);
      }
      if (!getCurrencyPriceTimeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, currencyPriceTime_);
      }
      // userSetPrice follows the same zero rule as currencyPrice.
      if (userSetPrice_ != 0D) {
        output.writeDouble(7, userSetPrice_);
      }
      if (!getMainPriceTypeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, mainPriceType_);
      }
      // type 0 is left out.
      if (type_ != 0) {
        output.writeInt32(9, type_);
      }
      // marketId 0 is left out.
      if (marketId_ != 0L) {
        output.writeInt64(10, marketId_);
      }
      if (!getTitleBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 11, title_);
      }
      if (!getAnchorBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 12, anchor_);
      }
      if (!getContractTypeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 13, contractType_);
      }
    }

    @Override
    public int getSerializedSize() {
      // Cached after the first computation; the instance never changes.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getMarketNameBytes().isEmpty()) {
        // marketName "BTC" would add 1 + 1 + 3 = 5 bytes.
        size += GeneratedMessageV3.computeStringSize(1, marketName_);
      }
      if (!getPairBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, pair_);
      }
      if (currencyInfoId_ != 0L) {
        // computeInt64Size(3, 1) is 2 bytes (tag and one varint byte); for -1 it is 11.
        size += CodedOutputStream
          .computeInt64Size(3, currencyInfoId_);
      }
      if (currencyType_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, currencyType_);
      }
      if (currencyPrice_ != 0D) {
        // A double always costs 9 bytes: one tag byte and 8 value bytes.
        size += CodedOutputStream
          .computeDoubleSize(5, currencyPrice_);
      }
      if (!getCurrencyPriceTimeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, currencyPriceTime_);
      }
      if (userSetPrice_ != 0D) {
        size += CodedOutputStream
          .computeDoubleSize(7, userSetPrice_);
      }
      if (!getMainPriceTypeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, mainPriceType_);
      }
      if (type_ != 0) {
        // type costs 1 tag byte plus its varint length.
        size += CodedOutputStream
          .computeInt32Size(9, type_);
      }
      if (marketId_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(10, marketId_);
      }
      if (!getTitleBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(11, title_);
      }
      if (!getAnchorBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(12, anchor_);
      }
      if (!getContractTypeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(13, contractType_);
      }
      // Stored so later writeTo and enclosing size calls reuse it.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Other types go to the base class comparison.
      if (!(obj instanceof PriceReminderMessage)) {
        return super.equals(obj);
      }
      PriceReminderMessage other = (PriceReminderMessage) obj;

      boolean result = true;
      // Text fields are compared as decoded strings, whatever form is cached.
      result = result && getMarketName()
          .equals(other.getMarketName());
      result = result && getPair()
          .equals(other.getPair());
      // Integer fields are compared by value.
      result = result && (getCurrencyInfoId()
          == other.getCurrencyInfoId());
      result = result && (getCurrencyType()
          == other.getCurrencyType());
      // Doubles are compared by bit pattern: NaN equals NaN, while 0.0 and -0.0 are unequal.
      result = result && (
          Double.doubleToLongBits(getCurrencyPrice())
          == Double.doubleToLongBits(
              other.getCurrencyPrice()));
      result = result && getCurrencyPriceTime()
          .equals(other.getCurrencyPriceTime());
      result = result && (
          Double.doubleToLongBits(getUserSetPrice())
          == Double.doubleToLongBits(
              other.getUserSetPrice()));
      result = result && getMainPriceType()
          .equals(other.getMainPriceType());
      result = result && (getType()
          == other.getType());
      result = result && (getMarketId()
          == other.getMarketId());
      result = result && getTitle()
          .equals(other.getTitle());
      result = result && getAnchor()
          .equals(other.getAnchor());
      result = result && getContractType()
          .equals(other.getContractType());
      // Each comparison is chained with &&, so once one field differs the rest are skipped.
      return result;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Each field adds its number and its value in the same order as equals, so equal messages
      // hash equal.
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + MARKETNAME_FIELD_NUMBER;
      hash = (53 * hash) + getMarketName().hashCode();
      hash = (37 * hash) + PAIR_FIELD_NUMBER;
      hash = (53 * hash) + getPair().hashCode();
      hash = (37 * hash) + CURRENCYINFOID_FIELD_NUMBER;
      // Internal.hashLong folds the 64-bit value into an int.
      hash = (53 * hash) + Internal.hashLong(
          getCurrencyInfoId());
      hash = (37 * hash) + CURRENCYTYPE_FIELD_NUMBER;
      hash = (53 * hash) + getCurrencyType();
      hash = (37 * hash) + CURRENCYPRICE_FIELD_NUMBER;
      // Doubles are hashed through their bit pattern, matching equals for NaN and signed zero.
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getCurrencyPrice()));
      hash = (37 * hash) + CURRENCYPRICETIME_FIELD_NUMBER;
      hash = (53 * hash) + getCurrencyPriceTime().hashCode();
      hash = (37 * hash) + USERSETPRICE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getUserSetPrice()));
      hash = (37 * hash) + MAINPRICETYPE_FIELD_NUMBER;
      hash = (53 * hash) + getMainPriceType().hashCode();
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getType();
      hash = (37 * hash) + MARKETID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getMarketId());
      hash = (37 * hash) + TITLE_FIELD_NUMBER;
      hash = (53 * hash) + getTitle().hashCode();
      hash = (37 * hash) + ANCHOR_FIELD_NUMBER;
      hash = (53 * hash) + getAnchor().hashCode();
      hash = (37 * hash) + CONTRACTTYPE_FIELD_NUMBER;
      hash = (53 * hash) + getContractType().hashCode();
      // The same for every instance, since unknown fields are never kept.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PriceReminderMessage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses one whole message from a ByteString.
      return PARSER.parseFrom(data);
    }
    public static PriceReminderMessage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The registry is passed on but not used by the constructor.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PriceReminderMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      // The array must hold exactly one message.
      return PARSER.parseFrom(data);
    }
    public static PriceReminderMessage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PriceReminderMessage parseFrom(InputStream input)
        throws IOException {
      // The stream's own IOException is passed through unwrapped.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static PriceReminderMessage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PriceReminderMessage parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads one length-prefixed message, or returns null at a clean end of stream.
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static PriceReminderMessage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PriceReminderMessage parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads to the end of the CodedInputStream.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static PriceReminderMessage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Returns an empty builder through the identity branch of toBuilder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PriceReminderMessage prototype) {
      // Builder holding the prototype's non-default fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance skips the merge; others copy their fields into a fresh builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Parent-linked builder, used when this message is edited inside UserPriceResponse.Builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.welvivia.mytoken.proto.PriceReminderMessage}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.welvivia.mytoken.proto.PriceReminderMessage)
        PriceReminderMessageOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        // Same descriptor as the message class.
        return Price.internal_static_com_welvivia_mytoken_proto_PriceReminderMessage_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Shares the message class's accessor table.
        return Price.internal_static_com_welvivia_mytoken_proto_PriceReminderMessage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PriceReminderMessage.class, Builder.class);
      }

      // Construct using com.welvivia.mytoken.proto.Price.PriceReminderMessage.newBuilder()
      private Builder() {
        // Private, so builders come only from the factory methods.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // Edits are reported to this parent.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // super.clear resets the base state; every field then returns to "" or zero, so a build
        // afterwards equals the default instance.
        super.clear();
        marketName_ = "";

        pair_ = "";

        currencyInfoId_ = 0L;

        currencyType_ = 0;

        currencyPrice_ = 0D;

        currencyPriceTime_ = "";

        userSetPrice_ = 0D;

        mainPriceType_ = "";

        type_ = 0;

        marketId_ = 0L;

        title_ = "";

        anchor_ = "";

        contractType_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Price.internal_static_com_welvivia_mytoken_proto_PriceReminderMessage_descriptor;
      }

      @Override
      public PriceReminderMessage getDefaultInstanceForType() {
        return PriceReminderMessage.getDefaultInstance();
      }

      @Override
      public PriceReminderMessage build() {
        // The check always passes, since there are no required fields.
        PriceReminderMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PriceReminderMessage buildPartial() {
        // Copies all thirteen fields into a new instance; the text references are shared, which
        // works because String and ByteString are immutable.
        PriceReminderMessage result = new PriceReminderMessage(this);
        result.marketName_ = marketName_;
        result.pair_ = pair_;
        result.currencyInfoId_ = currencyInfoId_;
        result.currencyType_ = currencyType_;
        result.currencyPrice_ = currencyPrice_;
        result.currencyPriceTime_ = currencyPriceTime_;
        result.userSetPrice_ = userSetPrice_;
        result.mainPriceType_ = mainPriceType_;
        result.type_ = type_;
        result.marketId_ = marketId_;
        result.title_ = title_;
        result.anchor_ = anchor_;
        result.contractType_ = contractType_;
        // Marks that a message was built, for parent change tracking.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // Base clone; the cast keeps this Builder type.
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        // This and the following reflective methods delegate to the base class; the casts keep the
        // fluent return type.
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // Same type takes the typed merge; other messages go to the base reflective merge, which
        // rejects a mismatched descriptor.
        if (other instanceof PriceReminderMessage) {
          return mergeFrom((PriceReminderMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(PriceReminderMessage other) {
        // Merging the shared default instance changes nothing.
        if (other == PriceReminderMessage.getDefaultInstance()) return this;
        // Only non-default values overwrite, so merging a message whose marketName is "" keeps
        // this builder's marketName.
        if (!other.getMarketName().isEmpty()) {
          // Copies the raw field, String or ByteString, without converting it.
          marketName_ = other.marketName_;
          onChanged();
        }
        if (!other.getPair().isEmpty()) {
          pair_ = other.pair_;
          onChanged();
        }
        // Numeric fields go through their setters, which also report the change.
        if (other.getCurrencyInfoId() != 0L) {
          setCurrencyInfoId(other.getCurrencyInfoId());
        }
        if (other.getCurrencyType() != 0) {
          setCurrencyType(other.getCurrencyType());
        }
        // A price of 0 in the input leaves this builder's price as it was: builder 3.5 merged with
        // 0 stays 3.5, and merged with 4.0 becomes 4.0.
        if (other.getCurrencyPrice() != 0D) {
          setCurrencyPrice(other.getCurrencyPrice());
        }
        if (!other.getCurrencyPriceTime().isEmpty()) {
          currencyPriceTime_ = other.currencyPriceTime_;
          onChanged();
        }
        // The same zero rule for userSetPrice; -0.0 also counts as zero here.
        if (other.getUserSetPrice() != 0D) {
          setUserSetPrice(other.getUserSetPrice());
        }
        if (!other.getMainPriceType().isEmpty()) {
          mainPriceType_ = other.mainPriceType_;
          onChanged();
        }
        if (other.getType() != 0) {
          setType(other.getType());
        }
        if (other.getMarketId() != 0L) {
          setMarketId(other.getMarketId());
        }
        if (!other.getTitle().isEmpty()) {
          title_ = other.title_;
          onChanged();
        }
        if (!other.getAnchor().isEmpty()) {
          anchor_ = other.anchor_;
          onChanged();
        }
        if (!other.getContractType().isEmpty()) {
          contractType_ = other.contractType_;
          onChanged();
        }
        // Reports the merge to any parent builder.
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Always ready to build.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PriceReminderMessage parsedMessage = null;
        try {
          // Parses into a separate message and merges it in.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keeps the partial message from a failed parse so the fields read so far are merged in
          // finally.
          parsedMessage = (PriceReminderMessage) e.getUnfinishedMessage();
          // Rethrows the underlying IOException when there is one.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder storage for marketName, String or ByteString, starting at "".
       */
      private Object marketName_ = "";
      /**
       * <code>string marketName = 1;</code>
       */
      public String getMarketName() {
        // Decodes a ByteString once and caches the String.
        Object ref = marketName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          marketName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string marketName = 1;</code>
       */
      public ByteString
          getMarketNameBytes() {
        // Encodes a String once and caches the bytes.
        Object ref = marketName_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          marketName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string marketName = 1;</code>
       */
      public Builder setMarketName(
          String value) {
        // Null is rejected; clearMarketName resets to "".
        if (value == null) {
    throw new NullPointerException();
  }

        marketName_ = value;
        // Reports the edit to a parent builder, if one is linked.
        onChanged();
        return this;
      }
      /**
       * <code>string marketName = 1;</code>
       */
      public Builder clearMarketName() {

        // The default instance's value is "".
        marketName_ = getDefaultInstance().getMarketName();
        onChanged();
        return this;
      }
      /**
       * <code>string marketName = 1;</code>
       */
      public Builder setMarketNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for bytes that are not valid UTF-8, so the field always holds
  // text.
  checkByteStringIsUtf8(value);

        marketName_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder storage for pair, String or ByteString.
       */
      private Object pair_ = "";
      /**
       * <code>string pair = 2;</code>
       */
      public String getPair() {
        // Decodes a ByteString once and caches the String.
        Object ref = pair_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          pair_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string pair = 2;</code>
       */
      public ByteString
          getPairBytes() {
        // Encodes a String once and caches the bytes.
        Object ref = pair_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          pair_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string pair = 2;</code>
       */
      public Builder setPair(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        pair_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string pair = 2;</code>
       */
      public Builder clearPair() {

        pair_ = getDefaultInstance().getPair();
        onChanged();
        return this;
      }
      /**
       * <code>string pair = 2;</code>
       */
      public Builder setPairBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        pair_ = value;
        onChanged();
        return this;
      }

      /**
       * Any long is accepted; 0 means unset on the wire.
       */
      private long currencyInfoId_ ;
      /**
       * <code>int64 currencyInfoId = 3;</code>
       */
      public long getCurrencyInfoId() {
        return currencyInfoId_;
      }
      /**
       * <code>int64 currencyInfoId = 3;</code>
       */
      public Builder setCurrencyInfoId(long value) {

        // No range check is applied.
        currencyInfoId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 currencyInfoId = 3;</code>
       */
      public Builder clearCurrencyInfoId() {

        // Back to the default 0, which writeTo leaves out.
        currencyInfoId_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Any int, negatives included.
       */
      private int currencyType_ ;
      /**
       * <code>int32 currencyType = 4;</code>
       */
      public int getCurrencyType() {
        return currencyType_;
      }
      /**
       * <code>int32 currencyType = 4;</code>
       */
      public Builder setCurrencyType(int value) {

        // No range check is applied.
        currencyType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 currencyType = 4;</code>
       */
      public Builder clearCurrencyType() {

        currencyType_ = 0;
        onChanged();
        return this;
      }

      /**
       * Any double, NaN included.
       */
      private double currencyPrice_ ;
      /**
       * <code>double currencyPrice = 5;</code>
       */
      public double getCurrencyPrice() {
        return currencyPrice_;
      }
      /**
       * <code>double currencyPrice = 5;</code>
       */
      public Builder setCurrencyPrice(double value) {

        // No validation is done; NaN is stored and later serialized because it is not equal to 0D.
        currencyPrice_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double currencyPrice = 5;</code>
       */
      public Builder clearCurrencyPrice() {

        // Back to 0, which writeTo leaves out.
        currencyPrice_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder storage for currencyPriceTime text.
       */
      private Object currencyPriceTime_ = "";
      /**
       * <code>string currencyPriceTime = 6;</code>
       */
      public String getCurrencyPriceTime() {
        Object ref = currencyPriceTime_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          currencyPriceTime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string currencyPriceTime = 6;</code>
       */
      public ByteString
          getCurrencyPriceTimeBytes() {
        Object ref = currencyPriceTime_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          currencyPriceTime_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string currencyPriceTime = 6;</code>
       */
      public Builder setCurrencyPriceTime(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        currencyPriceTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string currencyPriceTime = 6;</code>
       */
      public Builder clearCurrencyPriceTime() {

        // The default instance's value is "".
        currencyPriceTime_ = getDefaultInstance().getCurrencyPriceTime();
        onChanged();
        return this;
      }
      /**
       * <code>string currencyPriceTime = 6;</code>
       */
      public Builder setCurrencyPriceTimeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        currencyPriceTime_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of userSetPrice.
       */
      private double userSetPrice_ ;
      /**
       * <code>double userSetPrice = 7;</code>
       */
      public double getUserSetPrice() {
        return userSetPrice_;
      }
      /**
       * <code>double userSetPrice = 7;</code>
       */
      public Builder setUserSetPrice(double value) {

        // Any double is stored as given.
        userSetPrice_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double userSetPrice = 7;</code>
       */
      public Builder clearUserSetPrice() {

        userSetPrice_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder storage for mainPriceType text.
       */
      private Object mainPriceType_ = "";
      /**
       * <code>string mainPriceType = 8;</code>
       */
      public String getMainPriceType() {
        Object ref = mainPriceType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          mainPriceType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string mainPriceType = 8;</code>
       */
      public ByteString
          getMainPriceTypeBytes() {
        Object ref = mainPriceType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          mainPriceType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string mainPriceType = 8;</code>
       */
      public Builder setMainPriceType(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        mainPriceType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string mainPriceType = 8;</code>
       */
      public Builder clearMainPriceType() {

        mainPriceType_ = getDefaultInstance().getMainPriceType();
        onChanged();
        return this;
      }
      /**
       * <code>string mainPriceType = 8;</code>
       */
      public Builder setMainPriceTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        mainPriceType_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of type.
       */
      private int type_ ;
      /**
       * <code>int32 type = 9;</code>
       */
      public int getType() {
        return type_;
      }
      /**
       * <code>int32 type = 9;</code>
       */
      public Builder setType(int value) {

        // Any int is accepted.
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 type = 9;</code>
       */
      public Builder clearType() {

        type_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of marketId.
       */
      private long marketId_ ;
      /**
       * <code>int64 marketId = 10;</code>
       */
      public long getMarketId() {
        return marketId_;
      }
      /**
       * <code>int64 marketId = 10;</code>
       */
      public Builder setMarketId(long value) {

        // Any long is accepted.
        marketId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 marketId = 10;</code>
       */
      public Builder clearMarketId() {

        marketId_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Builder storage for title text.
       */
      private Object title_ = "";
      /**
       * <code>string title = 11;</code>
       */
      public String getTitle() {
        Object ref = title_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          title_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string title = 11;</code>
       */
      public ByteString
          getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          title_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string title = 11;</code>
       */
      public Builder setTitle(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        title_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string title = 11;</code>
       */
      public Builder clearTitle() {

        title_ = getDefaultInstance().getTitle();
        onChanged();
        return this;
      }
      /**
       * <code>string title = 11;</code>
       */
      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        title_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder storage for anchor text.
       */
      private Object anchor_ = "";
      /**
       * <code>string anchor = 12;</code>
       */
      public String getAnchor() {
        Object ref = anchor_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          anchor_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string anchor = 12;</code>
       */
      public ByteString
          getAnchorBytes() {
        Object ref = anchor_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          anchor_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string anchor = 12;</code>
       */
      public Builder setAnchor(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        anchor_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string anchor = 12;</code>
       */
      public Builder clearAnchor() {

        anchor_ = getDefaultInstance().getAnchor();
        onChanged();
        return this;
      }
      /**
       * <code>string anchor = 12;</code>
       */
      public Builder setAnchorBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        anchor_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder storage for contractType text.
       */
      private Object contractType_ = "";
      /**
       * <code>string contractType = 13;</code>
       */
      public String getContractType() {
        Object ref = contractType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          contractType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string contractType = 13;</code>
       */
      public ByteString
          getContractTypeBytes() {
        Object ref = contractType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          contractType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string contractType = 13;</code>
       */
      public Builder setContractType(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        contractType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string contractType = 13;</code>
       */
      public Builder clearContractType() {

        contractType_ = getDefaultInstance().getContractType();
        onChanged();
        return this;
      }
      /**
       * <code>string contractType = 13;</code>
       */
      public Builder setContractTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        contractType_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Ignores its argument; unknown fields are never kept.
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Also ignores its argument.
        return this;
      }


      // @@protoc_insertion_point(builder_scope:com.welvivia.mytoken.proto.PriceReminderMessage)
    }

    // @@protoc_insertion_point(class_scope:com.welvivia.mytoken.proto.PriceReminderMessage)
    private static final PriceReminderMessage DEFAULT_INSTANCE;
    static {
      // Built once with every field at its default.
      DEFAULT_INSTANCE = new PriceReminderMessage();
    }

    public static PriceReminderMessage getDefaultInstance() {
      // Shared immutable instance; UserPriceResponse returns it for an absent prm.
      return DEFAULT_INSTANCE;
    }

    /**
     * The single parser; AbstractParser supplies the overloads used by the parseFrom methods.
     */
    private static final Parser<PriceReminderMessage>
        PARSER = new AbstractParser<PriceReminderMessage>() {
      @Override
      public PriceReminderMessage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each parse creates a new instance through the stream constructor.
        return new PriceReminderMessage(input, extensionRegistry);
      }
    };

    public static Parser<PriceReminderMessage> parser() {
      // Static access to the same parser; UserPriceResponse's parsing constructor uses it for prm.
      return PARSER;
    }

    @Override
    public Parser<PriceReminderMessage> getParserForType() {
      return PARSER;
    }

    @Override
    public PriceReminderMessage getDefaultInstanceForType() {
      // Same shared default instance, reached through an instance.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of AmplitudeMessage and its Builder; it shares many field names with
   * PriceReminderMessage but numbers them differently from field 6 on.
   */
  public interface AmplitudeMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.welvivia.mytoken.proto.AmplitudeMessage)
      MessageOrBuilder {

    /**
     * <code>string marketName = 1;</code>
     */
    String getMarketName();
    /**
     * <code>string marketName = 1;</code>
     */
    ByteString
        getMarketNameBytes();

    /**
     * <code>string pair = 2;</code>
     */
    String getPair();
    /**
     * <code>string pair = 2;</code>
     */
    ByteString
        getPairBytes();

    /**
     * <code>int64 currencyInfoId = 3;</code>
     */
    long getCurrencyInfoId();

    /**
     * <code>int32 currencyType = 4;</code>
     */
    int getCurrencyType();

    /**
     * <code>double currencyPrice = 5;</code>
     */
    double getCurrencyPrice();

    /**
     * <code>int32 amplitudeType = 6;</code>
     */
    int getAmplitudeType();

    /**
     * <code>double amplitude = 7;</code>
     */
    double getAmplitude();

    /**
     * <code>double amplitudeNoun = 8;</code>
     */
    double getAmplitudeNoun();

    /**
     * <code>string currencyPriceTime = 9;</code>
     */
    String getCurrencyPriceTime();
    /**
     * <code>string currencyPriceTime = 9;</code>
     */
    ByteString
        getCurrencyPriceTimeBytes();

    /**
     * <code>double userSetPrice = 10;</code>
     */
    double getUserSetPrice();

    /**
     * <code>string mainPriceType = 11;</code>
     */
    String getMainPriceType();
    /**
     * <code>string mainPriceType = 11;</code>
     */
    ByteString
        getMainPriceTypeBytes();

    /**
     * <code>int64 marketId = 12;</code>
     */
    long getMarketId();

    /**
     * <code>string title = 13;</code>
     */
    String getTitle();
    /**
     * <code>string title = 13;</code>
     */
    ByteString
        getTitleBytes();

    /**
     * <code>string contractType = 14;</code>
     */
    String getContractType();
    /**
     * <code>string contractType = 14;</code>
     */
    ByteString
        getContractTypeBytes();

    /**
     * <code>string anchor = 15;</code>
     */
    String getAnchor();
    /**
     * <code>string anchor = 15;</code>
     */
    ByteString
        getAnchorBytes();
  }
  /**
   * Protobuf type {@code com.welvivia.mytoken.proto.AmplitudeMessage}
   */
  public  static final class AmplitudeMessage extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:com.welvivia.mytoken.proto.AmplitudeMessage)
      AmplitudeMessageOrBuilder {
  /**
   * An explicit serialVersionUID keeps the Java serialization identity of the class stable.
   */
  private static final long serialVersionUID = 0L;
    // Use AmplitudeMessage.newBuilder() to construct.
    private AmplitudeMessage(GeneratedMessageV3.Builder<?> builder) {
      // Used only by Builder.buildPartial, which copies all fifteen fields afterwards.
      super(builder);
    }
    private AmplitudeMessage() {
      // Every field starts at "" or zero, the values writeTo leaves out.
      marketName_ = "";
      pair_ = "";
      currencyInfoId_ = 0L;
      currencyType_ = 0;
      currencyPrice_ = 0D;
      amplitudeType_ = 0;
      amplitude_ = 0D;
      amplitudeNoun_ = 0D;
      currencyPriceTime_ = "";
      userSetPrice_ = 0D;
      mainPriceType_ = "";
      marketId_ = 0L;
      title_ = "";
      contractType_ = "";
      anchor_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Always empty; unknown tags are skipped during parsing.
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Parsing constructor used only by PARSER; a repeated field keeps its last value.
     */
    private AmplitudeMessage(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so missing fields stay at "" or zero.
      this();
      try {
        boolean done = false;
        while (!done) {
          // 0 means end of input; other tags are (field << 3) | wireType.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown tags and wrong wire types are skipped: amplitude sent as a varint (tag 56)
              // is dropped and amplitude stays 0.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 10, marketName (field 1, length-delimited).
            case 10: {
              String s = input.readStringRequireUtf8();

              marketName_ = s;
              break;
            }
            // Tag 18, pair (field 2).
            case 18: {
              String s = input.readStringRequireUtf8();

              pair_ = s;
              break;
            }
            // Tag 24, currencyInfoId (field 3, varint).
            case 24: {

              currencyInfoId_ = input.readInt64();
              break;
            }
            // Tag 32, currencyType (field 4, varint).
            case 32: {

              currencyType_ = input.readInt32();
              break;
            }
            // Tag 41, currencyPrice (field 5, fixed 64-bit).
            case 41: {

              currencyPrice_ = input.readDouble();
              break;
            }
            // Tag 48 = (6 << 3) | 0, amplitudeType as a varint.
            case 48: {

              amplitudeType_ = input.readInt32();
              break;
            }
            // Tag 57 = (7 << 3) | 1, amplitude as an 8-byte double.
            case 57: {

              amplitude_ = input.readDouble();
              break;
            }
            // Tag 65 = (8 << 3) | 1, amplitudeNoun as an 8-byte double.
            case 65: {

              amplitudeNoun_ = input.readDouble();
              break;
            }
            // Tag 74 = (9 << 3) | 2, currencyPriceTime; in PriceReminderMessage this text is field
            // 6 instead.
            case 74: {
              String s = input.readStringRequireUtf8();

              currencyPriceTime_ = s;
              break;
            }
            // Tag 81 = (10 << 3) | 1, userSetPrice as a double.
            case 81: {

              userSetPrice_ = input.readDouble();
              break;
            }
            // Tag 90 = (11 << 3) | 2, mainPriceType text.
            case 90: {
              String s = input.readStringRequireUtf8();

              mainPriceType_ = s;
              break;
            }
            // Tag 96 = (12 << 3) | 0, marketId as a varint.
            case 96: {

              marketId_ = input.readInt64();
              break;
            }
            // Tag 106 = (13 << 3) | 2, title text.
            case 106: {
              String s = input.readStringRequireUtf8();

              title_ = s;
              break;
            }
            // Tag 114 = (14 << 3) | 2, contractType text.
            case 114: {
              String s = input.readStringRequireUtf8();

              contractType_ = s;
              break;
            }
            // Tag 122 = (15 << 3) | 2, anchor text, the highest field number in this type.
            case 122: {
              String s = input.readStringRequireUtf8();

              anchor_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partial instance so a builder merge can keep the fields read so far.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are wrapped into the declared type.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Sits in finally, so it runs on every exit.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      // Reading this Price static field triggers descriptor setup on first use.
      return Price.internal_static_com_welvivia_mytoken_proto_AmplitudeMessage_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the fifteen accessor names from Price's static block to this class and its Builder
      // on first use.
      return Price.internal_static_com_welvivia_mytoken_proto_AmplitudeMessage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AmplitudeMessage.class, Builder.class);
    }

    public static final int MARKETNAME_FIELD_NUMBER = 1;
    /**
     * String or ByteString with the same text; volatile so a cached conversion is visible across
     * threads.
     */
    private volatile Object marketName_;
    /**
     * <code>string marketName = 1;</code>
     */
    public String getMarketName() {
      // Returns the cached String, or decodes and caches it.
      Object ref = marketName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        marketName_ = s;
        return s;
      }
    }
    /**
     * <code>string marketName = 1;</code>
     */
    public ByteString
        getMarketNameBytes() {
      // Returns the cached bytes, or encodes and caches them.
      Object ref = marketName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        marketName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PAIR_FIELD_NUMBER = 2;
    /**
     * pair text, held and converted like marketName_.
     */
    private volatile Object pair_;
    /**
     * <code>string pair = 2;</code>
     */
    public String getPair() {
      Object ref = pair_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        pair_ = s;
        return s;
      }
    }
    /**
     * <code>string pair = 2;</code>
     */
    public ByteString
        getPairBytes() {
      Object ref = pair_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        pair_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CURRENCYINFOID_FIELD_NUMBER = 3;
    /**
     * Any long; 0 means unset on the wire.
     */
    private long currencyInfoId_;
    /**
     * <code>int64 currencyInfoId = 3;</code>
     */
    public long getCurrencyInfoId() {
      return currencyInfoId_;
    }

    public static final int CURRENCYTYPE_FIELD_NUMBER = 4;
    /**
     * Any int; negatives cost 10 varint bytes.
     */
    private int currencyType_;
    /**
     * <code>int32 currencyType = 4;</code>
     */
    public int getCurrencyType() {
      return currencyType_;
    }

    public static final int CURRENCYPRICE_FIELD_NUMBER = 5;
    /**
     * Any double; 0 means unset on the wire.
     */
    private double currencyPrice_;
    /**
     * <code>double currencyPrice = 5;</code>
     */
    public double getCurrencyPrice() {
      return currencyPrice_;
    }

    public static final int AMPLITUDETYPE_FIELD_NUMBER = 6;
    /**
     * int32 field 6; only non-zero values are written.
     */
    private int amplitudeType_;
    /**
     * <code>int32 amplitudeType = 6;</code>
     */
    public int getAmplitudeType() {
      return amplitudeType_;
    }

    public static final int AMPLITUDE_FIELD_NUMBER = 7;
    /**
     * Double field 7.
     */
    private double amplitude_;
    /**
     * <code>double amplitude = 7;</code>
     */
    public double getAmplitude() {
      return amplitude_;
    }

    public static final int AMPLITUDENOUN_FIELD_NUMBER = 8;
    /**
     * Double field 8.
     */
    private double amplitudeNoun_;
    /**
     * <code>double amplitudeNoun = 8;</code>
     */
    public double getAmplitudeNoun() {
      return amplitudeNoun_;
    }

    public static final int CURRENCYPRICETIME_FIELD_NUMBER = 9;
    /**
     * Text field 9.
     */
    private volatile Object currencyPriceTime_;
    /**
     * <code>string currencyPriceTime = 9;</code>
     */
    public String getCurrencyPriceTime() {
      // Returns the cached String, or decodes and caches it.
      Object ref = currencyPriceTime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        currencyPriceTime_ = s;
        return s;
      }
    }
    /**
     * <code>string currencyPriceTime = 9;</code>
     */
    public ByteString
        getCurrencyPriceTimeBytes() {
      Object ref = currencyPriceTime_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        currencyPriceTime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USERSETPRICE_FIELD_NUMBER = 10;
    /**
     * Double field 10.
     */
    private double userSetPrice_;
    /**
     * <code>double userSetPrice = 10;</code>
     */
    public double getUserSetPrice() {
      return userSetPrice_;
    }

    public static final int MAINPRICETYPE_FIELD_NUMBER = 11;
    /**
     * Text field 11.
     */
    private volatile Object mainPriceType_;
    /**
     * <code>string mainPriceType = 11;</code>
     */
    public String getMainPriceType() {
      // Returns the cached String, or decodes and caches it.
      Object ref = mainPriceType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        mainPriceType_ = s;
        return s;
      }
    }
    /**
     * <code>string mainPriceType = 11;</code>
     */
    public ByteString
        getMainPriceTypeBytes() {
      Object ref = mainPriceType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        mainPriceType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MARKETID_FIELD_NUMBER = 12;
    /**
     * int64 field 12.
     */
    private long marketId_;
    /**
     * <code>int64 marketId = 12;</code>
     */
    public long getMarketId() {
      return marketId_;
    }

    public static final int TITLE_FIELD_NUMBER = 13;
    /**
     * Text field 13.
     */
    private volatile Object title_;
    /**
     * <code>string title = 13;</code>
     */
    public String getTitle() {
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        title_ = s;
        return s;
      }
    }
    /**
     * <code>string title = 13;</code>
     */
    public ByteString
        getTitleBytes() {
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CONTRACTTYPE_FIELD_NUMBER = 14;
    /**
     * Text field 14.
     */
    private volatile Object contractType_;
    /**
     * <code>string contractType = 14;</code>
     */
    public String getContractType() {
      Object ref = contractType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        contractType_ = s;
        return s;
      }
    }
    /**
     * <code>string contractType = 14;</code>
     */
    public ByteString
        getContractTypeBytes() {
      Object ref = contractType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        contractType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ANCHOR_FIELD_NUMBER = 15;
    /**
     * Text field 15.
     */
    private volatile Object anchor_;
    /**
     * <code>string anchor = 15;</code>
     */
    public String getAnchor() {
      // Returns the cached String, or decodes and caches it.
      Object ref = anchor_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        anchor_ = s;
        return s;
      }
    }
    /**
     * <code>string anchor = 15;</code>
     */
    public ByteString
        getAnchorBytes() {
      Object ref = anchor_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        anchor_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Cache for isInitialized: -1 unchecked, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is required, so the stored value is always 1.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes fields in field-number order and leaves out every default, so a message with only
      // amplitude 1.5 set costs 9 bytes.
      if (!getMarketNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, marketName_);
      }
      if (!getPairBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, pair_);
      }
      if (currencyInfoId_ != 0L) {
        output.writeInt64(3, currencyInfoId_);
      }
      if (currencyType_ != 0) {
        output.writeInt32(4, currencyType_);
      }
      if (currencyPrice_ != 0D) {
        output.writeDouble(5, currencyPrice_);
      }
      // amplitudeType 0 is left out; negative values cost 10 varint bytes.
      if (amplitudeType_ != 0) {
        output.writeInt32(6, amplitudeType_);
      }
      // -0.0 equals 0D and is left out; NaN is written.
      if (amplitude_ != 0D) {
        output.writeDouble(7, amplitude_);
      }
      // amplitudeNoun follows the same zero rule.
      if (amplitudeNoun_ != 0D) {
        output.writeDouble(8, amplitudeNoun_);
      }
      // Empty text is left out.
      if (!getCurrencyPriceTimeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 9, currencyPriceTime_);
      }
      if (userSetPrice_ != 0D) {
        output.writeDouble(10, userSetPrice_);
      }
      if (!getMainPriceTypeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 11, mainPriceType_);
      }
      // marketId 0 is left out.
      if (marketId_ != 0L) {
        output.writeInt64(12, marketId_);
      }
      if (!getTitleBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 13, title_);
      }
      if (!getContractTypeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 14, contractType_);
      }
      if (!getAnchorBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 15, anchor_);
      }
    }

    @Override
    public int getSerializedSize() {
      // Cached after the first computation.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getMarketNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, marketName_);
      }
      if (!getPairBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, pair_);
      }
      if (currencyInfoId_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(3, currencyInfoId_);
      }
      if (currencyType_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, currencyType_);
      }
      if (currencyPrice_ != 0D) {
        size += CodedOutputStream
          .computeDoubleSize(5, currencyPrice_);
      }
      if (amplitudeType_ != 0) {
        // 1 tag byte plus the varint length of amplitudeType.
        size += CodedOutputStream
          .computeInt32Size(6, amplitudeType_);
      }
      if (amplitude_ != 0D) {
        // Each double that is present adds exactly 9 bytes.
        size += CodedOutputStream
          .computeDoubleSize(7, amplitude_);
      }
      if (amplitudeNoun_ != 0D) {
        size += CodedOutputStream
          .computeDoubleSize(8, amplitudeNoun_);
      }
      if (!getCurrencyPriceTimeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(9, currencyPriceTime_);
      }
      if (userSetPrice_ != 0D) {
        size += CodedOutputStream
          .computeDoubleSize(10, userSetPrice_);
      }
      if (!getMainPriceTypeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(11, mainPriceType_);
      }
      if (marketId_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(12, marketId_);
      }
      if (!getTitleBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(13, title_);
      }
      if (!getContractTypeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(14, contractType_);
      }
      if (!getAnchorBytes().isEmpty()) {
        // anchor's tag 122 still fits in one byte, so "ab" adds 1 + 1 + 2 = 4 bytes.
        size += GeneratedMessageV3.computeStringSize(15, anchor_);
      }
      // Stored for reuse by writeTo and by UserPriceResponse's size.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Other types go to the base class comparison.
      if (!(obj instanceof AmplitudeMessage)) {
        return super.equals(obj);
      }
      AmplitudeMessage other = (AmplitudeMessage) obj;

      boolean result = true;
      // Text fields are compared as decoded strings.
      result = result && getMarketName()
          .equals(other.getMarketName());
      result = result && getPair()
          .equals(other.getPair());
      result = result && (getCurrencyInfoId()
          == other.getCurrencyInfoId());
      result = result && (getCurrencyType()
          == other.getCurrencyType());
      result = result && (
          Double.doubleToLongBits(getCurrencyPrice())
          == Double.doubleToLongBits(
              other.getCurrencyPrice()));
      result = result && (getAmplitudeType()
          == other.getAmplitudeType());
      // Doubles are compared by bit pattern, so NaN equals NaN and 0.0 differs from -0.0.
      result = result && (
          Double.doubleToLongBits(getAmplitude())
          == Double.doubleToLongBits(
              other.getAmplitude()));
      result = result && (
          Double.doubleToLongBits(getAmplitudeNoun())
          == Double.doubleToLongBits(
              other.getAmplitudeNoun()));
      result = result && getCurrencyPriceTime()
          .equals(other.getCurrencyPriceTime());
      result = result && (
          Double.doubleToLongBits(getUserSetPrice())
          == Double.doubleToLongBits(
              other.getUserSetPrice()));
      result = result && getMainPriceType()
          .equals(other.getMainPriceType());
      result = result && (getMarketId()
          == other.getMarketId());
      result = result && getTitle()
          .equals(other.getTitle());
      result = result && getContractType()
          .equals(other.getContractType());
      result = result && getAnchor()
          .equals(other.getAnchor());
      // Each comparison is chained with &&, so once one field differs the rest are skipped.
      return result;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Each field adds its number and its value in the same order as equals.
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + MARKETNAME_FIELD_NUMBER;
      hash = (53 * hash) + getMarketName().hashCode();
      hash = (37 * hash) + PAIR_FIELD_NUMBER;
      hash = (53 * hash) + getPair().hashCode();
      hash = (37 * hash) + CURRENCYINFOID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getCurrencyInfoId());
      hash = (37 * hash) + CURRENCYTYPE_FIELD_NUMBER;
      hash = (53 * hash) + getCurrencyType();
      hash = (37 * hash) + CURRENCYPRICE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getCurrencyPrice()));
      hash = (37 * hash) + AMPLITUDETYPE_FIELD_NUMBER;
      hash = (53 * hash) + getAmplitudeType();
      hash = (37 * hash) + AMPLITUDE_FIELD_NUMBER;
      // Doubles are hashed by bit pattern, matching equals.
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getAmplitude()));
      hash = (37 * hash) + AMPLITUDENOUN_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getAmplitudeNoun()));
      hash = (37 * hash) + CURRENCYPRICETIME_FIELD_NUMBER;
      hash = (53 * hash) + getCurrencyPriceTime().hashCode();
      hash = (37 * hash) + USERSETPRICE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getUserSetPrice()));
      hash = (37 * hash) + MAINPRICETYPE_FIELD_NUMBER;
      hash = (53 * hash) + getMainPriceType().hashCode();
      hash = (37 * hash) + MARKETID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getMarketId());
      hash = (37 * hash) + TITLE_FIELD_NUMBER;
      hash = (53 * hash) + getTitle().hashCode();
      hash = (37 * hash) + CONTRACTTYPE_FIELD_NUMBER;
      hash = (53 * hash) + getContractType().hashCode();
      hash = (37 * hash) + ANCHOR_FIELD_NUMBER;
      hash = (53 * hash) + getAnchor().hashCode();
      // The same for every instance, since unknown fields are never kept.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static AmplitudeMessage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses one whole message.
      return PARSER.parseFrom(data);
    }
    public static AmplitudeMessage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The registry is passed on but not used by the constructor.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AmplitudeMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      // The array must hold exactly one message.
      return PARSER.parseFrom(data);
    }
    public static AmplitudeMessage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AmplitudeMessage parseFrom(InputStream input)
        throws IOException {
      // The stream's own IOException is passed through unwrapped.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static AmplitudeMessage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static AmplitudeMessage parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads one length-prefixed message, or returns null at a clean end of stream.
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static AmplitudeMessage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AmplitudeMessage parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads to the end of the CodedInputStream.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static AmplitudeMessage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Empty builder through the identity branch of toBuilder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AmplitudeMessage prototype) {
      // Builder holding the prototype's non-default fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance skips the merge; others copy into a fresh builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Parent-linked builder, used when this message is edited inside UserPriceResponse.Builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.welvivia.mytoken.proto.AmplitudeMessage}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.welvivia.mytoken.proto.AmplitudeMessage)
        AmplitudeMessageOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        // Same descriptor as the message class.
        return Price.internal_static_com_welvivia_mytoken_proto_AmplitudeMessage_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Shares the message class's accessor table.
        return Price.internal_static_com_welvivia_mytoken_proto_AmplitudeMessage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AmplitudeMessage.class, Builder.class);
      }

      // Construct using com.welvivia.mytoken.proto.Price.AmplitudeMessage.newBuilder()
      private Builder() {
        // Private, so builders come only from the factory methods.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // Edits are reported to this parent.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // super.clear resets the base state; all fifteen fields then return to their defaults.
        super.clear();
        marketName_ = "";

        pair_ = "";

        currencyInfoId_ = 0L;

        currencyType_ = 0;

        currencyPrice_ = 0D;

        amplitudeType_ = 0;

        amplitude_ = 0D;

        amplitudeNoun_ = 0D;

        currencyPriceTime_ = "";

        userSetPrice_ = 0D;

        mainPriceType_ = "";

        marketId_ = 0L;

        title_ = "";

        contractType_ = "";

        anchor_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Price.internal_static_com_welvivia_mytoken_proto_AmplitudeMessage_descriptor;
      }

      @Override
      public AmplitudeMessage getDefaultInstanceForType() {
        return AmplitudeMessage.getDefaultInstance();
      }

      @Override
      public AmplitudeMessage build() {
        // The check always passes, since there are no required fields.
        AmplitudeMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AmplitudeMessage buildPartial() {
        // Copies all fifteen fields; the text references are shared because they are immutable.
        AmplitudeMessage result = new AmplitudeMessage(this);
        result.marketName_ = marketName_;
        result.pair_ = pair_;
        result.currencyInfoId_ = currencyInfoId_;
        result.currencyType_ = currencyType_;
        result.currencyPrice_ = currencyPrice_;
        result.amplitudeType_ = amplitudeType_;
        result.amplitude_ = amplitude_;
        result.amplitudeNoun_ = amplitudeNoun_;
        result.currencyPriceTime_ = currencyPriceTime_;
        result.userSetPrice_ = userSetPrice_;
        result.mainPriceType_ = mainPriceType_;
        result.marketId_ = marketId_;
        result.title_ = title_;
        result.contractType_ = contractType_;
        result.anchor_ = anchor_;
        // Marks that a message was built, for parent change tracking.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // Base clone; the cast keeps this Builder type.
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        // This and the following reflective methods delegate to the base class; the casts keep the
        // fluent return type.
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // Same type takes the typed merge; other messages go to the base reflective merge, which
        // rejects a mismatched descriptor.
        if (other instanceof AmplitudeMessage) {
          return mergeFrom((AmplitudeMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(AmplitudeMessage other) {
        // Merging the shared default instance changes nothing.
        if (other == AmplitudeMessage.getDefaultInstance()) return this;
        // Only non-default values overwrite, so fields empty or zero in the input keep this
        // builder's values.
        if (!other.getMarketName().isEmpty()) {
          marketName_ = other.marketName_;
          onChanged();
        }
        if (!other.getPair().isEmpty()) {
          pair_ = other.pair_;
          onChanged();
        }
        if (other.getCurrencyInfoId() != 0L) {
          setCurrencyInfoId(other.getCurrencyInfoId());
        }
        if (other.getCurrencyType() != 0) {
          setCurrencyType(other.getCurrencyType());
        }
        if (other.getCurrencyPrice() != 0D) {
          setCurrencyPrice(other.getCurrencyPrice());
        }
        // amplitudeType 0 in the input is ignored: builder 2 merged with 0 stays 2.
        if (other.getAmplitudeType() != 0) {
          setAmplitudeType(other.getAmplitudeType());
        }
        // amplitude follows the zero rule: builder 1.5 merged with 0 stays 1.5, and merged with
        // -0.0 also stays 1.5.
        if (other.getAmplitude() != 0D) {
          setAmplitude(other.getAmplitude());
        }
        // amplitudeNoun follows the same zero rule.
        if (other.getAmplitudeNoun() != 0D) {
          setAmplitudeNoun(other.getAmplitudeNoun());
        }
        if (!other.getCurrencyPriceTime().isEmpty()) {
          currencyPriceTime_ = other.currencyPriceTime_;
          onChanged();
        }
        if (other.getUserSetPrice() != 0D) {
          setUserSetPrice(other.getUserSetPrice());
        }
        if (!other.getMainPriceType().isEmpty()) {
          mainPriceType_ = other.mainPriceType_;
          onChanged();
        }
        if (other.getMarketId() != 0L) {
          setMarketId(other.getMarketId());
        }
        if (!other.getTitle().isEmpty()) {
          title_ = other.title_;
          onChanged();
        }
        if (!other.getContractType().isEmpty()) {
          contractType_ = other.contractType_;
          onChanged();
        }
        if (!other.getAnchor().isEmpty()) {
          anchor_ = other.anchor_;
          onChanged();
        }
        // Reports the merge to any parent builder.
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Always ready to build.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AmplitudeMessage parsedMessage = null;
        try {
          // Parses into a separate message and merges it in.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keeps the partial message from a failed parse so the fields read so far are merged in
          // finally.
          parsedMessage = (AmplitudeMessage) e.getUnfinishedMessage();
          // Rethrows the underlying IOException when there is one.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder storage for marketName, String or ByteString, starting at "".
       */
      private Object marketName_ = "";
      /**
       * <code>string marketName = 1;</code>
       */
      public String getMarketName() {
        // Decodes a ByteString once and caches the String.
        Object ref = marketName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          marketName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string marketName = 1;</code>
       */
      public ByteString
          getMarketNameBytes() {
        // Encodes a String once and caches the bytes.
        Object ref = marketName_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          marketName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string marketName = 1;</code>
       */
      public Builder setMarketName(
          String value) {
        // Null is rejected; clearMarketName resets to "".
        if (value == null) {
    throw new NullPointerException();
  }

        marketName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string marketName = 1;</code>
       */
      public Builder clearMarketName() {

        // The default instance's value is "".
        marketName_ = getDefaultInstance().getMarketName();
        onChanged();
        return this;
      }
      /**
       * <code>string marketName = 1;</code>
       */
      public Builder setMarketNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for bytes that are not valid UTF-8.
  checkByteStringIsUtf8(value);

        marketName_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder storage for pair text.
       */
      private Object pair_ = "";
      /**
       * <code>string pair = 2;</code>
       */
      public String getPair() {
        Object ref = pair_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          pair_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string pair = 2;</code>
       */
      public ByteString
          getPairBytes() {
        Object ref = pair_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          pair_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string pair = 2;</code>
       */
      public Builder setPair(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        pair_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string pair = 2;</code>
       */
      public Builder clearPair() {

        pair_ = getDefaultInstance().getPair();
        onChanged();
        return this;
      }
      /**
       * <code>string pair = 2;</code>
       */
      public Builder setPairBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        pair_ = value;
        onChanged();
        return this;
      }

      /**
       * Any long is accepted.
       */
      private long currencyInfoId_ ;
      /**
       * <code>int64 currencyInfoId = 3;</code>
       */
      public long getCurrencyInfoId() {
        return currencyInfoId_;
      }
      /**
       * <code>int64 currencyInfoId = 3;</code>
       */
      public Builder setCurrencyInfoId(long value) {

        currencyInfoId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 currencyInfoId = 3;</code>
       */
      public Builder clearCurrencyInfoId() {

        currencyInfoId_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Any int is accepted.
       */
      private int currencyType_ ;
      /**
       * <code>int32 currencyType = 4;</code>
       */
      public int getCurrencyType() {
        return currencyType_;
      }
      /**
       * <code>int32 currencyType = 4;</code>
       */
      public Builder setCurrencyType(int value) {

        currencyType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 currencyType = 4;</code>
       */
      public Builder clearCurrencyType() {

        currencyType_ = 0;
        onChanged();
        return this;
      }

      /**
       * Any double is accepted.
       */
      private double currencyPrice_ ;
      /**
       * <code>double currencyPrice = 5;</code>
       */
      public double getCurrencyPrice() {
        return currencyPrice_;
      }
      /**
       * <code>double currencyPrice = 5;</code>
       */
      public Builder setCurrencyPrice(double value) {

        currencyPrice_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double currencyPrice = 5;</code>
       */
      public Builder clearCurrencyPrice() {

        currencyPrice_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder copy of amplitudeType; any int is accepted.
       */
      private int amplitudeType_ ;
      /**
       * <code>int32 amplitudeType = 6;</code>
       */
      public int getAmplitudeType() {
        return amplitudeType_;
      }
      /**
       * <code>int32 amplitudeType = 6;</code>
       */
      public Builder setAmplitudeType(int value) {

        // No range check is applied.
        amplitudeType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 amplitudeType = 6;</code>
       */
      public Builder clearAmplitudeType() {

        // Back to 0, which writeTo leaves out.
        amplitudeType_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of amplitude.
       */
      private double amplitude_ ;
      /**
       * <code>double amplitude = 7;</code>
       */
      public double getAmplitude() {
        return amplitude_;
      }
      /**
       * <code>double amplitude = 7;</code>
       */
      public Builder setAmplitude(double value) {

        // Any double, NaN included, is stored as given.
        amplitude_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double amplitude = 7;</code>
       */
      public Builder clearAmplitude() {

        amplitude_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder copy of amplitudeNoun.
       */
      private double amplitudeNoun_ ;
      /**
       * <code>double amplitudeNoun = 8;</code>
       */
      public double getAmplitudeNoun() {
        return amplitudeNoun_;
      }
      /**
       * <code>double amplitudeNoun = 8;</code>
       */
      public Builder setAmplitudeNoun(double value) {

        // Any double is stored as given.
        amplitudeNoun_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double amplitudeNoun = 8;</code>
       */
      public Builder clearAmplitudeNoun() {

        // Back to 0, which writeTo leaves out.
        amplitudeNoun_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder storage for currencyPriceTime text.
       */
      private Object currencyPriceTime_ = "";
      /**
       * <code>string currencyPriceTime = 9;</code>
       */
      public String getCurrencyPriceTime() {
        Object ref = currencyPriceTime_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          currencyPriceTime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string currencyPriceTime = 9;</code>
       */
      public ByteString
          getCurrencyPriceTimeBytes() {
        Object ref = currencyPriceTime_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          currencyPriceTime_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string currencyPriceTime = 9;</code>
       */
      public Builder setCurrencyPriceTime(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        currencyPriceTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string currencyPriceTime = 9;</code>
       */
      public Builder clearCurrencyPriceTime() {

        currencyPriceTime_ = getDefaultInstance().getCurrencyPriceTime();
        onChanged();
        return this;
      }
      /**
       * <code>string currencyPriceTime = 9;</code>
       */
      public Builder setCurrencyPriceTimeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        currencyPriceTime_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of userSetPrice.
       */
      private double userSetPrice_ ;
      /**
       * <code>double userSetPrice = 10;</code>
       */
      public double getUserSetPrice() {
        return userSetPrice_;
      }
      /**
       * <code>double userSetPrice = 10;</code>
       */
      public Builder setUserSetPrice(double value) {

        userSetPrice_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double userSetPrice = 10;</code>
       */
      public Builder clearUserSetPrice() {

        userSetPrice_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder storage for mainPriceType text.
       */
      private Object mainPriceType_ = "";
      /**
       * <code>string mainPriceType = 11;</code>
       */
      public String getMainPriceType() {
        Object ref = mainPriceType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          mainPriceType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string mainPriceType = 11;</code>
       */
      public ByteString
          getMainPriceTypeBytes() {
        Object ref = mainPriceType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          mainPriceType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string mainPriceType = 11;</code>
       */
      public Builder setMainPriceType(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        mainPriceType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string mainPriceType = 11;</code>
       */
      public Builder clearMainPriceType() {

        mainPriceType_ = getDefaultInstance().getMainPriceType();
        onChanged();
        return this;
      }
      /**
       * <code>string mainPriceType = 11;</code>
       */
      public Builder setMainPriceTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        mainPriceType_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder copy of marketId.
       */
      private long marketId_ ;
      /**
       * <code>int64 marketId = 12;</code>
       */
      public long getMarketId() {
        return marketId_;
      }
      /**
       * <code>int64 marketId = 12;</code>
       */
      public Builder setMarketId(long value) {

        marketId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 marketId = 12;</code>
       */
      public Builder clearMarketId() {

        marketId_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Builder storage for title text.
       */
      private Object title_ = "";
      /**
       * <code>string title = 13;</code>
       */
      public String getTitle() {
        Object ref = title_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          title_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string title = 13;</code>
       */
      public ByteString
          getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          title_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string title = 13;</code>
       */
      public Builder setTitle(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        title_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string title = 13;</code>
       */
      public Builder clearTitle() {

        title_ = getDefaultInstance().getTitle();
        onChanged();
        return this;
      }
      /**
       * <code>string title = 13;</code>
       */
      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        title_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder storage for contractType text.
       */
      private Object contractType_ = "";
      /**
       * <code>string contractType = 14;</code>
       */
      public String getContractType() {
        Object ref = contractType_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          contractType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string contractType = 14;</code>
       */
      public ByteString
          getContractTypeBytes() {
        Object ref = contractType_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          contractType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string contractType = 14;</code>
       */
      public Builder setContractType(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        contractType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string contractType = 14;</code>
       */
      public Builder clearContractType() {

        contractType_ = getDefaultInstance().getContractType();
        onChanged();
        return this;
      }
      /**
       * <code>string contractType = 14;</code>
       */
      public Builder setContractTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        contractType_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder storage for anchor text.
       */
      private Object anchor_ = "";
      /**
       * <code>string anchor = 15;</code>
       */
      public String getAnchor() {
        Object ref = anchor_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          anchor_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string anchor = 15;</code>
       */
      public ByteString
          getAnchorBytes() {
        Object ref = anchor_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          anchor_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string anchor = 15;</code>
       */
      public Builder setAnchor(
          String value) {
        // Null is rejected.
        if (value == null) {
    throw new NullPointerException();
  }

        anchor_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string anchor = 15;</code>
       */
      public Builder clearAnchor() {

        anchor_ = getDefaultInstance().getAnchor();
        onChanged();
        return this;
      }
      /**
       * <code>string anchor = 15;</code>
       */
      public Builder setAnchorBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 is checked before the bytes are stored.
  checkByteStringIsUtf8(value);

        anchor_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Ignores its argument; unknown fields are never kept.
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Also ignores its argument.
        return this;
      }


      // @@protoc_insertion_point(builder_scope:com.welvivia.mytoken.proto.AmplitudeMessage)
    }

    // @@protoc_insertion_point(class_scope:com.welvivia.mytoken.proto.AmplitudeMessage)
    private static final AmplitudeMessage DEFAULT_INSTANCE;
    static {
      // Built once with every field at its default.
      DEFAULT_INSTANCE = new AmplitudeMessage();
    }

    public static AmplitudeMessage getDefaultInstance() {
      // Shared immutable instance; UserPriceResponse returns it for an absent am.
      return DEFAULT_INSTANCE;
    }

    /**
     * The single parser; AbstractParser supplies the overloads.
     */
    private static final Parser<AmplitudeMessage>
        PARSER = new AbstractParser<AmplitudeMessage>() {
      @Override
      public AmplitudeMessage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each parse creates a new instance through the stream constructor.
        return new AmplitudeMessage(input, extensionRegistry);
      }
    };

    public static Parser<AmplitudeMessage> parser() {
      // Static access to the same parser; UserPriceResponse's parsing constructor uses it for am.
      return PARSER;
    }

    @Override
    public Parser<AmplitudeMessage> getParserForType() {
      return PARSER;
    }

    @Override
    public AmplitudeMessage getDefaultInstanceForType() {
      // Same shared default instance, reached through an instance.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * The message descriptors and accessor tables are final and assigned exactly once, in the static
   * block below.
   */
  private static final Descriptors.Descriptor
    internal_static_com_welvivia_mytoken_proto_UserIdMap_descriptor;
  /**
   * The accessor table maps field names to accessors by reflection; the message classes call
   * ensureFieldAccessorsInitialized on it before use.
   */
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_welvivia_mytoken_proto_UserIdMap_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_com_welvivia_mytoken_proto_UserPriceResponse_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_welvivia_mytoken_proto_UserPriceResponse_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_com_welvivia_mytoken_proto_PriceReminderMessage_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_welvivia_mytoken_proto_PriceReminderMessage_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_com_welvivia_mytoken_proto_AmplitudeMessage_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_com_welvivia_mytoken_proto_AmplitudeMessage_fieldAccessorTable;

  /**
   * Valid once the static block has run; the nested classes' getDescriptor methods depend on it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned from inside the assigner callback rather than directly in the
   * block.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Encoded schema for the whole file, split into string pieces; the library parses it into a
    // FileDescriptor, and nothing in this class reads it directly.
    String[] descriptorData = {
      "\n\013price.proto\022\032com.welvivia.mytoken.proto\"\030\n\tUse" +
      "rIdMap\022\013\n\003uid\030\001 \001(\t\"\214\001\n\021UserPrice" +
      "Response\022=\n\003prm\030\001 \001(\01320.com.welvivia.mytoken." +
      "proto.PriceReminderMessage\0228\n\002am\030\002 \001(\0132,.com." +
      "welvivia.mytoken.proto.AmplitudeMessage\"\232\002\n\024PriceRemi" +
      "nderMessage\022\022\n\nmarketName\030\001 \001(\t\022\014\n\004p" +
      "air\030\002 \001(\t\022\026\n\016currencyInfoId\030\003 \001(" +
      "\003\022\024\n\014currencyType\030\004 \001(\005\022\025\n\rcurr" +
      "encyPrice\030\005 \001(\001\022\031\n\021currencyPriceTime\030" +
      "\006 \001(\t\022\024\n\014userSetPrice\030\007 \001(\001\022\025" +
      "\n\rmainPriceType\030\010 \001(\t\022\014\n\004type\030\t \001(" +
      "\005\022\020\n\010marketId\030\n \001(\003\022\r\n\005title\030" +
      "\013 \001(\t\022\016\n\006anchor\030\014 \001(\t\022\024\n\014co" +
      "ntractType\030\r \001(\t\"\311\002\n\020AmplitudeMessage\022\022" +
      "\n\nmarketName\030\001 \001(\t\022\014\n\004pair\030\002 \001(\t" +
      "\022\026\n\016currencyInfoId\030\003 \001(\003\022\024\n\014curr" +
      "encyType\030\004 \001(\005\022\025\n\rcurrencyPrice\030\005 \001" +
      "(\001\022\025\n\ramplitudeType\030\006 \001(\005\022\021\n\tampl" +
      "itude\030\007 \001(\001\022\025\n\ramplitudeNoun\030\010 \001(" +
      "\001\022\031\n\021currencyPriceTime\030\t \001(\t\022\024\n\014u" +
      "serSetPrice\030\n \001(\001\022\025\n\rmainPriceType\030\013 " +
      "\001(\t\022\020\n\010marketId\030\014 \001(\003\022\r\n\005title" +
      "\030\r \001(\t\022\024\n\014contractType\030\016 \001(\t\022\016" +
      "\n\006anchor\030\017 \001(\tb\006proto3"
    };
    // The library calls this back with the built FileDescriptor; storing it here lets
    // getDescriptor below return it.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            // Returning null means no extension registry is needed to finish building the
            // descriptors.
            return null;
          }
        };
    // The empty dependency array means the schema builds from this file alone.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Index 0 must match UserIdMap's position among the message types in the encoded schema; the
    // other lookups use indices 1 to 3 in the same way.
    internal_static_com_welvivia_mytoken_proto_UserIdMap_descriptor =
      getDescriptor(). getMessageTypes().get(0);
    // "Uid" is the camel-case base name from which the accessor table finds getUid and the related
    // methods.
    internal_static_com_welvivia_mytoken_proto_UserIdMap_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable( 
        internal_static_com_welvivia_mytoken_proto_UserIdMap_descriptor,
          new String[] { "Uid", });
    internal_static_com_welvivia_mytoken_proto_UserPriceResponse_descriptor =
      getDescriptor(). getMessageTypes().get(1);
    // "Prm" and "Am" resolve to the sub-message accessors, including hasPrm and hasAm.
    internal_static_com_welvivia_mytoken_proto_UserPriceResponse_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable( 
        internal_static_com_welvivia_mytoken_proto_UserPriceResponse_descriptor,
          new String[] { "Prm", "Am", });
    internal_static_com_welvivia_mytoken_proto_PriceReminderMessage_descriptor =
      getDescriptor(). getMessageTypes().get(2);
    // Thirteen names in field-number order, one per PriceReminderMessage field.
    internal_static_com_welvivia_mytoken_proto_PriceReminderMessage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable( 
        internal_static_com_welvivia_mytoken_proto_PriceReminderMessage_descriptor,
          new String[] { "MarketName", "Pair", "CurrencyInfoId", "CurrencyType", "CurrencyPrice", "CurrencyPriceTime", "UserSetPrice", "MainPriceType", "Type", "MarketId", "Title", "Anchor", "ContractType", });
    internal_static_com_welvivia_mytoken_proto_AmplitudeMessage_descriptor =
      getDescriptor(). getMessageTypes().get(3);
    // Fifteen names in AmplitudeMessage's own field-number order, which puts ContractType before
    // Anchor, unlike PriceReminderMessage.
    internal_static_com_welvivia_mytoken_proto_AmplitudeMessage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable( 
        internal_static_com_welvivia_mytoken_proto_AmplitudeMessage_descriptor,
          new String[] { "MarketName", "Pair", "CurrencyInfoId", "CurrencyType", "CurrencyPrice", "AmplitudeType", "Amplitude", "AmplitudeNoun", "CurrencyPriceTime", "UserSetPrice", "MainPriceType", "MarketId", "Title", "ContractType", "Anchor", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
