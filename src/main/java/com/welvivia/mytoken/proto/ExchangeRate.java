/*
 * Defines four protocol buffer message types. Each is an immutable message class paired with a
 * mutable Builder and an OrBuilder read interface that both implement. SubExchangeRateRequest
 * holds a repeated list of ExchangeRateMap entries, and ExchangeRateResponseMessage wraps one
 * optional ExchangeRateData. Bytes enter through each class's PARSER, whose private constructor
 * reads tags into fields, while values assembled in code pass through Builder setters and
 * buildPartial. writeTo and getSerializedSize produce the encoding and leave out fields at their
 * default values. Every class reads its descriptor and reflection table from static state that the
 * outer class's static initializer builds once from an encoded schema.
 */
package com.welvivia.mytoken.proto;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a holder for the message classes and the shared schema state. The private
 * constructor prevents instances. Loading this class runs the static initializer at the bottom,
 * which builds every descriptor the nested classes read.
 */
public final class ExchangeRate {
    private ExchangeRate() {}

    /**
     * Neither overload registers anything. The full-registry form narrows its argument to the lite
     * type and calls the other overload, whose body is empty, so calling either leaves the
     * registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by SubExchangeRateRequest and its Builder, so code that only inspects
     * the entries can accept either a finished message or one still being assembled.
     */
    public interface SubExchangeRateRequestOrBuilder extends MessageOrBuilder {
        List<ExchangeRateMap> getExchangeRateList();

        ExchangeRateMap getExchangeRate(int index);

        int getExchangeRateCount();

        List<? extends ExchangeRateMapOrBuilder> getExchangeRateOrBuilderList();

        ExchangeRateMapOrBuilder getExchangeRateOrBuilder(int index);
    }


    /**
     * Immutable message holding an ordered list of ExchangeRateMap entries under field number 1.
     * Instances come from the parsing constructor, from Builder.buildPartial or from the shared
     * default instance, and none of its methods change the list after construction.
     */
    public static final class SubExchangeRateRequest extends GeneratedMessageV3 implements SubExchangeRateRequestOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Used by buildPartial. The base constructor takes the builder-level state, and the caller
         * then assigns exchangeRate_ directly before returning the message.
         */
        private SubExchangeRateRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starts the list as the shared immutable empty list so getters never see null. Both the
         * default instance and the parsing constructor begin from this state.
         */
        private SubExchangeRateRequest() {
            exchangeRate_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Reads fields until readTag reports end of input or skipField meets an end-group tag.
         * Each occurrence of field 1 is parsed as a nested ExchangeRateMap and appended, so
         * entries keep their wire order and repeated occurrences accumulate instead of replacing
         * one another. Unrecognized tags are consumed and dropped.
         */
        private SubExchangeRateRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();


            boolean done = false;
            // Bit 0x1 of this local flag records that exchangeRate_ has been swapped for a private
            // ArrayList. While the bit is clear, the field still points at the immutable empty
            // list set by the no-argument constructor.
            int mutable_bitField0_ = 0;
            try {
                while (!done) {
                    // readTag returns 0 once the input is exhausted, which is the normal way this
                    // loop ends.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field number 1 shifted left by three bits (8) plus wire type 2
                        // (length-delimited), which is the encoding of an embedded message.
                        case 10: {
                            // The first entry replaces the immutable empty list with a fresh
                            // ArrayList and sets the flag, and later entries skip this step. For
                            // three encoded entries the list is allocated once and receives three
                            // adds.
                            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                                exchangeRate_ = new ArrayList<ExchangeRateMap>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            exchangeRate_.add(
                                    input.readMessage(ExchangeRateMap.parser(), extensionRegistry));
                            break;
                        }
                        // skipField consumes the bytes of any unrecognized field. It returns false
                        // only for an end-group tag, which also stops the loop.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {

                // Attaching the partly filled message lets Builder.mergeFrom recover and merge
                // whatever entries were read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped so callers see one exception type that carries
                // the unfinished message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so the returned message and any unfinished
                // message attached to an exception both hold an unmodifiable list. When no entry
                // was read the flag is clear, and the empty list needs no wrapping.
                if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                    exchangeRate_ = Collections.unmodifiableList(exchangeRate_);
                }

                makeExtensionsImmutable();
            }
        }

        /**
         * Reads the descriptor from the outer class's static field, so the first call makes the
         * outer static initializer run if it has not already.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return ExchangeRate.internal_static_com_welvivia_mytoken_proto_SubExchangeRateRequest_descriptor;
        }

        /**
         * The shared table is bound to this class and its Builder on first use. Reflective
         * getField and setField calls go through it.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ExchangeRate.internal_static_com_welvivia_mytoken_proto_SubExchangeRateRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SubExchangeRateRequest.class, SubExchangeRateRequest.Builder.class);
        }

        /**
         * Must match the number used by the parsing switch (tag 10) and by writeTo and
         * getSerializedSize.
         */
        public static final int EXCHANGERATE_FIELD_NUMBER = 1;
        private List<ExchangeRateMap> exchangeRate_;


        /**
         * Returns the stored list without copying, so callers should treat it as read-only.
         * Parsing stores an unmodifiable list or the empty list here.
         */
        @Override
        public List<ExchangeRateMap> getExchangeRateList() {
            return exchangeRate_;
        }


        /**
         * Returns the same list. The wider element type works because ExchangeRateMap implements
         * ExchangeRateMapOrBuilder.
         */
        @Override
        public List<? extends ExchangeRateMapOrBuilder>
        getExchangeRateOrBuilderList() {
            return exchangeRate_;
        }


        @Override
        public int getExchangeRateCount() {
            return exchangeRate_.size();
        }


        @Override
        public ExchangeRateMap getExchangeRate(int index) {
            // Throws IndexOutOfBoundsException for an index below 0 or at or beyond
            // getExchangeRateCount().
            return exchangeRate_.get(index);
        }


        @Override
        public ExchangeRateMapOrBuilder getExchangeRateOrBuilder(int index) {
            return exchangeRate_.get(index);
        }

        /**
         * Cache for isInitialized: -1 means not yet checked, 1 means initialized and 0 means not.
         */
        private byte memoizedIsInitialized = -1;


        /**
         * The value 0 is never stored here, so the check reduces to caching 1 and returning true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }


        /**
         * Writes each entry as a length-delimited field 1, in list order. An empty list writes
         * nothing, and the parser then keeps its empty default.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < exchangeRate_.size(); i++) {
                output.writeMessage(1, exchangeRate_.get(i));
            }

        }


        /**
         * Computes the size once and caches it in memoizedSize, where -1 means not yet computed;
         * the cache stays valid because the message never changes. Example: one entry whose own
         * encoding is 5 bytes costs 1 tag byte, 1 length byte and 5 payload bytes, for a total of
         * 7.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < exchangeRate_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, exchangeRate_.get(i));
            }
            memoizedSize = size;
            return size;
        }


        /**
         * Objects of other types are left to the base class. Two requests are compared list
         * against list, element by element with ExchangeRateMap.equals, so the same entries in a
         * different order are unequal.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SubExchangeRateRequest)) {
                return super.equals(obj);
            }
            SubExchangeRateRequest other = (SubExchangeRateRequest) obj;

            boolean result = true;
            result = result && getExchangeRateList()
                    .equals(other.getExchangeRateList());
            return result;
        }


        /**
         * Caches the result in memoizedHashCode and treats 0 as not computed, so a hash that
         * happens to be 0 is recomputed on every call. An empty list adds nothing, because the
         * field number and list hash are mixed in only when entries exist.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            if (getExchangeRateCount() > 0) {
                hash = (37 * hash) + EXCHANGERATE_FIELD_NUMBER;
                hash = (53 * hash) + getExchangeRateList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload delegates to PARSER. The ByteString and
         * byte[] forms throw InvalidProtocolBufferException on malformed data, while the stream
         * forms also report I/O failures as IOException.
         */
        public static SubExchangeRateRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SubExchangeRateRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SubExchangeRateRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SubExchangeRateRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message, so the stream cannot carry several
         * messages back to back. parseDelimitedFrom handles that case.
         */
        public static SubExchangeRateRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SubExchangeRateRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Expects a varint length before the message body and reads exactly that many bytes, which
         * lets several messages share one stream.
         */
        public static SubExchangeRateRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static SubExchangeRateRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SubExchangeRateRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SubExchangeRateRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Starts from the default instance, whose toBuilder returns a fresh empty Builder without
         * any merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merges the prototype into an empty builder. Because the local list starts empty,
         * mergeFrom adopts the prototype's list without copying until the builder is changed.
         */
        public static Builder newBuilder(SubExchangeRateRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        /**
         * Skips the merge for the shared default instance, since it would add nothing. Any other
         * message is merged into a new empty Builder.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Used when this message is edited as part of a parent builder, so changes made here reach
         * that parent through onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Keeps the list in one of two modes: a plain List guarded by bit 0x1 of bitField0_, or a
         * RepeatedFieldBuilderV3 once nested builders are requested. Only one of exchangeRate_ and
         * exchangeRateBuilder_ is in use at a time, and each list accessor branches on whether
         * exchangeRateBuilder_ is null.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements SubExchangeRateRequestOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_SubExchangeRateRequest_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_SubExchangeRateRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                SubExchangeRateRequest.class, SubExchangeRateRequest.Builder.class);
            }

            // Construct using com.welvivia.mytoken.proto.ExchangeRate.SubExchangeRateRequest.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * Switches straight into field-builder mode when the base class's
             * alwaysUseFieldBuilders flag is set. Otherwise the plain list stays in use until a
             * nested builder is requested.
             */
            private void maybeForceBuilderInitialization() {
                if (SubExchangeRateRequest.alwaysUseFieldBuilders) {
                    getExchangeRateFieldBuilder();
                }
            }

            /**
             * In plain mode the list returns to the shared empty list and the ownership bit is
             * cleared. The next add then makes a fresh copy instead of writing into the immutable
             * empty list.
             */
            public Builder clear() {
                super.clear();
                if (exchangeRateBuilder_ == null) {
                    exchangeRate_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    exchangeRateBuilder_.clear();
                }
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_SubExchangeRateRequest_descriptor;
            }

            public SubExchangeRateRequest getDefaultInstanceForType() {
                return SubExchangeRateRequest.getDefaultInstance();
            }

            /**
             * isInitialized on the result returns true, so the exception branch is not reached and
             * build returns the same message as buildPartial.
             */
            public SubExchangeRateRequest build() {
                SubExchangeRateRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Wraps the builder's own list as unmodifiable and clears the ownership bit, so the
             * message and the builder share the list until the builder's next change copies it.
             * Example: add A and build message m1 holding [A], then add B.
             * ensureExchangeRateIsMutable copies first, so the builder holds [A, B] while m1 keeps
             * [A].
             */
            public SubExchangeRateRequest buildPartial() {
                SubExchangeRateRequest result = new SubExchangeRateRequest(this);
                if (exchangeRateBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        exchangeRate_ = Collections.unmodifiableList(exchangeRate_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.exchangeRate_ = exchangeRate_;
                } else {
                    result.exchangeRate_ = exchangeRateBuilder_.build();
                }
                onBuilt();
                return result;
            }

            /**
             * clone and the reflective setters that follow only call the base class, narrowing the
             * return type to this Builder for chaining.
             */
            public Builder clone() {
                return super.clone();
            }
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            /**
             * Messages of the same type go to the typed merge below. Any other Message is handed
             * to the base class merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof SubExchangeRateRequest) {
                    return mergeFrom((SubExchangeRateRequest)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends the other message's entries after this builder's and never replaces existing
             * ones. Example: a builder holding [A] merged with [B, C] gives [A, B, C]. When this
             * builder's list is empty, it adopts the other list directly and clears the ownership
             * bit, so the first later change copies instead of altering the other message's list.
             * The default instance is skipped outright.
             */
            public Builder mergeFrom(SubExchangeRateRequest other) {
                if (other == SubExchangeRateRequest.getDefaultInstance()) return this;
                if (exchangeRateBuilder_ == null) {
                    if (!other.exchangeRate_.isEmpty()) {
                        if (exchangeRate_.isEmpty()) {
                            exchangeRate_ = other.exchangeRate_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureExchangeRateIsMutable();
                            exchangeRate_.addAll(other.exchangeRate_);
                        }
                        onChanged();
                    }
                } else {
                    // In field-builder mode with no entries, the field builder is disposed and the
                    // builder adopts the other list as in plain mode. The field builder is
                    // recreated only when alwaysUseFieldBuilders requires it. Otherwise the
                    // entries are appended to the field builder.
                    if (!other.exchangeRate_.isEmpty()) {
                        if (exchangeRateBuilder_.isEmpty()) {
                            exchangeRateBuilder_.dispose();
                            exchangeRateBuilder_ = null;
                            exchangeRate_ = other.exchangeRate_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            exchangeRateBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getExchangeRateFieldBuilder() : null;
                        } else {
                            exchangeRateBuilder_.addAllMessages(other.exchangeRate_);
                        }
                    }
                }
                onChanged();
                return this;
            }


            /**
             * Returns true without checking anything.
             */
            public final boolean isInitialized() {
                return true;
            }


            /**
             * Parses a complete message from the stream and merges it in, so fields already set
             * are kept or appended to under mergeFrom's rules. If parsing fails, the finally block
             * still merges whatever was read before the exception escapes. unwrapIOException
             * rethrows the underlying IOException when the failure came from I/O.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SubExchangeRateRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SubExchangeRateRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * When bit 0x1 is set, exchangeRate_ is an ArrayList owned by this builder and may be
             * changed in place. When the bit is clear, the list may be the shared empty list or a
             * list still referenced by a message.
             */
            private int bitField0_;

            private List<ExchangeRateMap> exchangeRate_ =
                    Collections.emptyList();
            /**
             * Copy-on-write guard called before every in-place change in plain mode. It copies at
             * most once per ownership period, for example once after each buildPartial or each
             * merge that adopts another list.
             */
            private void ensureExchangeRateIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    exchangeRate_ = new ArrayList<ExchangeRateMap>(exchangeRate_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null until getExchangeRateFieldBuilder creates it. Once set, the builder stays in
             * field-builder mode unless mergeFrom disposes it while it is empty.
             */
            private RepeatedFieldBuilderV3<
                    ExchangeRateMap, ExchangeRateMap.Builder, ExchangeRateMapOrBuilder> exchangeRateBuilder_;


            /**
             * In plain mode, returns a read-only wrapper over the current list object. If a later
             * change copies the list, a wrapper obtained earlier keeps showing the old contents.
             */
            public List<ExchangeRateMap> getExchangeRateList() {
                if (exchangeRateBuilder_ == null) {
                    return Collections.unmodifiableList(exchangeRate_);
                } else {
                    return exchangeRateBuilder_.getMessageList();
                }
            }


            public int getExchangeRateCount() {
                if (exchangeRateBuilder_ == null) {
                    return exchangeRate_.size();
                } else {
                    return exchangeRateBuilder_.getCount();
                }
            }


            public ExchangeRateMap getExchangeRate(int index) {
                if (exchangeRateBuilder_ == null) {
                    return exchangeRate_.get(index);
                } else {
                    return exchangeRateBuilder_.getMessage(index);
                }
            }


            /**
             * Replaces the entry at an existing index and throws IndexOutOfBoundsException
             * otherwise. In plain mode a null value is rejected before the copy-on-write step, so
             * neither the list nor the ownership bit changes on that error.
             */
            public Builder setExchangeRate(
                    int index, ExchangeRateMap value) {
                if (exchangeRateBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureExchangeRateIsMutable();
                    exchangeRate_.set(index, value);
                    onChanged();
                } else {
                    exchangeRateBuilder_.setMessage(index, value);
                }
                return this;
            }


            /**
             * Builds the given builder immediately and stores the result, so later edits to
             * builderForValue do not reach this list.
             */
            public Builder setExchangeRate(
                    int index, ExchangeRateMap.Builder builderForValue) {
                if (exchangeRateBuilder_ == null) {
                    ensureExchangeRateIsMutable();
                    exchangeRate_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    exchangeRateBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }


            /**
             * Appends at the end, after a null check and the copy-on-write step in plain mode.
             */
            public Builder addExchangeRate(ExchangeRateMap value) {
                if (exchangeRateBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureExchangeRateIsMutable();
                    exchangeRate_.add(value);
                    onChanged();
                } else {
                    exchangeRateBuilder_.addMessage(value);
                }
                return this;
            }


            /**
             * Inserts at index and shifts later entries right. The index may equal the count,
             * which appends. Example: [A, C] with index 1 and value B becomes [A, B, C].
             */
            public Builder addExchangeRate(
                    int index, ExchangeRateMap value) {
                if (exchangeRateBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureExchangeRateIsMutable();
                    exchangeRate_.add(index, value);
                    onChanged();
                } else {
                    exchangeRateBuilder_.addMessage(index, value);
                }
                return this;
            }


            public Builder addExchangeRate(
                    ExchangeRateMap.Builder builderForValue) {
                if (exchangeRateBuilder_ == null) {
                    ensureExchangeRateIsMutable();
                    exchangeRate_.add(builderForValue.build());
                    onChanged();
                } else {
                    exchangeRateBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }


            public Builder addExchangeRate(
                    int index, ExchangeRateMap.Builder builderForValue) {
                if (exchangeRateBuilder_ == null) {
                    ensureExchangeRateIsMutable();
                    exchangeRate_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    exchangeRateBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }


            /**
             * Appends the elements of values in iteration order. In plain mode the list is made
             * private first, so the new elements never land in a list shared with a message.
             */
            public Builder addAllExchangeRate(
                    Iterable<? extends ExchangeRateMap> values) {
                if (exchangeRateBuilder_ == null) {
                    ensureExchangeRateIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, exchangeRate_);
                    onChanged();
                } else {
                    exchangeRateBuilder_.addAllMessages(values);
                }
                return this;
            }


            /**
             * Plain mode returns to the shared empty list and clears the ownership bit.
             * Field-builder mode empties the field builder but stays in that mode.
             */
            public Builder clearExchangeRate() {
                if (exchangeRateBuilder_ == null) {
                    exchangeRate_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    exchangeRateBuilder_.clear();
                }
                return this;
            }


            /**
             * Removes the entry at index and shifts later entries left. In plain mode the list is
             * copied first if this builder does not own it.
             */
            public Builder removeExchangeRate(int index) {
                if (exchangeRateBuilder_ == null) {
                    ensureExchangeRateIsMutable();
                    exchangeRate_.remove(index);
                    onChanged();
                } else {
                    exchangeRateBuilder_.remove(index);
                }
                return this;
            }


            /**
             * Switches this builder into field-builder mode, which lasts until mergeFrom disposes
             * an empty field builder. Edits made through the returned nested builder appear in the
             * next buildPartial.
             */
            public ExchangeRateMap.Builder getExchangeRateBuilder(
                    int index) {
                return getExchangeRateFieldBuilder().getBuilder(index);
            }


            /**
             * Returns the stored message in plain mode. In field-builder mode it returns whatever
             * the field builder holds at that index, either a live nested builder or a message.
             */
            public ExchangeRateMapOrBuilder getExchangeRateOrBuilder(
                    int index) {
                if (exchangeRateBuilder_ == null) {
                    return exchangeRate_.get(index);  } else {
                    return exchangeRateBuilder_.getMessageOrBuilder(index);
                }
            }


            public List<? extends ExchangeRateMapOrBuilder>
            getExchangeRateOrBuilderList() {
                if (exchangeRateBuilder_ != null) {
                    return exchangeRateBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(exchangeRate_);
                }
            }


            /**
             * Appends a default ExchangeRateMap and returns the nested builder for it, switching
             * to field-builder mode first if needed.
             */
            public ExchangeRateMap.Builder addExchangeRateBuilder() {
                return getExchangeRateFieldBuilder().addBuilder(
                        ExchangeRateMap.getDefaultInstance());
            }


            public ExchangeRateMap.Builder addExchangeRateBuilder(
                    int index) {
                return getExchangeRateFieldBuilder().addBuilder(
                        index, ExchangeRateMap.getDefaultInstance());
            }


            public List<ExchangeRateMap.Builder>
            getExchangeRateBuilderList() {
                return getExchangeRateFieldBuilder().getBuilderList();
            }
            /**
             * Creates the field builder on the first call from the current list. The ownership bit
             * tells it whether it may change that list in place, and the parent link and clean
             * state let changes propagate. exchangeRate_ is then set to null, so the list is held
             * only by the field builder.
             */
            private RepeatedFieldBuilderV3<
                    ExchangeRateMap, ExchangeRateMap.Builder, ExchangeRateMapOrBuilder>
            getExchangeRateFieldBuilder() {
                if (exchangeRateBuilder_ == null) {
                    exchangeRateBuilder_ = new RepeatedFieldBuilderV3<
                            ExchangeRateMap, ExchangeRateMap.Builder, ExchangeRateMapOrBuilder>(
                            exchangeRate_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    exchangeRate_ = null;
                }
                return exchangeRateBuilder_;
            }
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {

                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {

                return this;
            }



        }


        /**
         * Shared empty request. mergeFrom and toBuilder compare against it by identity to skip
         * needless work.
         */
        private static final SubExchangeRateRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new SubExchangeRateRequest();
        }

        public static SubExchangeRateRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stateless parser shared by all parse methods. parsePartialFrom returns the message from
         * the parsing constructor, and the library's parseFrom wrappers add the initialization
         * check on top.
         */
        private static final Parser<SubExchangeRateRequest>
                PARSER = new AbstractParser<SubExchangeRateRequest>() {
            public SubExchangeRateRequest parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SubExchangeRateRequest(input, extensionRegistry);
            }
        };

        public static Parser<SubExchangeRateRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<SubExchangeRateRequest> getParserForType() {
            return PARSER;
        }

        public SubExchangeRateRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view of an ExchangeRateMap or its Builder. Each text field can be read as a String
     * or as its UTF-8 bytes.
     */
    public interface ExchangeRateMapOrBuilder extends MessageOrBuilder {
        long getMarketId();

        String getPair();
        ByteString
        getPairBytes();

        String getPlatform();
        ByteString
        getPlatformBytes();
    }

    /**
     * Immutable message with three proto3 scalar fields: marketId (field 1, int64) and the text
     * fields pair (2) and platform (3).
     */
    public static final class ExchangeRateMap extends GeneratedMessageV3 implements ExchangeRateMapOrBuilder {
        private static final long serialVersionUID = 0L;

        private ExchangeRateMap(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Proto3 defaults of zero and empty strings, so getters never return null for a field
         * missing from the input.
         */
        private ExchangeRateMap() {
            marketId_ = 0L;
            pair_ = "";
            platform_ = "";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Reads fields in any order until end of input. If a field number appears more than once,
         * the last value wins, because each case simply assigns. Text is checked as UTF-8 while
         * reading, and invalid bytes make readStringRequireUtf8 throw
         * InvalidProtocolBufferException.
         */
        private ExchangeRateMap(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();


            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0 (varint). A negative int64 occupies
                        // ten varint bytes.
                        case 8: {

                            marketId_ = input.readInt64();
                            break;
                        }
                        // Tag 18 is field 2 shifted (16) plus wire type 2, a length-delimited
                        // string.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            pair_ = s;
                            break;
                        }
                        // Tag 26 is field 3 shifted (24) plus wire type 2.
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            platform_ = s;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {

                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {

                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateMap_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateMap_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ExchangeRateMap.class, ExchangeRateMap.Builder.class);
        }

        public static final int MARKETID_FIELD_NUMBER = 1;
        private long marketId_;


        @Override
        public long getMarketId() {
            return marketId_;
        }

        public static final int PAIR_FIELD_NUMBER = 2;

        /**
         * Holds either a String or a ByteString for the same text. Each getter converts on demand
         * and stores the converted form, so repeated calls in one form do no further work.
         * volatile makes the swapped reference visible to other threads reading the same message.
         */
        private volatile Object pair_;


        /**
         * Decodes the stored bytes as UTF-8 once and keeps the String for later calls.
         */
        @Override
        public String getPair() {
            Object ref = pair_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                pair_ = s;
                return s;
            }
        }

        /**
         * Encodes the String to UTF-8 once and keeps the ByteString. writeTo and getSerializedSize
         * call this first, so the stored value is already bytes when they write it. Example: a
         * single character that needs two UTF-8 bytes yields a two-byte ByteString.
         */
        @Override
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

        public static final int PLATFORM_FIELD_NUMBER = 3;

        /**
         * Uses the same String-or-ByteString caching as pair_, with the same conversion rules in
         * getPlatform and getPlatformBytes.
         */
        private volatile Object platform_;


        @Override
        public String getPlatform() {
            Object ref = platform_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                platform_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getPlatformBytes() {
            Object ref = platform_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                platform_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private byte memoizedIsInitialized = -1;


        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }


        /**
         * Omits fields holding proto3 defaults: a marketId of 0 and empty strings are not written,
         * and the parser restores them as defaults. Each text check calls the bytes getter, which
         * leaves pair_ or platform_ holding a ByteString, so writeString can write the cached
         * bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (marketId_ != 0L) {
                output.writeInt64(1, marketId_);
            }
            if (!getPairBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, pair_);
            }
            if (!getPlatformBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, platform_);
            }
        }


        /**
         * Mirrors the omissions in writeTo exactly, so the cached size matches the bytes written.
         * Example: marketId 5, pair "ab" and an empty platform give 2 bytes for field 1 (tag plus
         * a one-byte varint), 4 for field 2 (tag, length and two bytes) and 0 for field 3, for a
         * total of 6. A marketId of -1 alone costs 11 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (marketId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, marketId_);
            }
            if (!getPairBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, pair_);
            }
            if (!getPlatformBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, platform_);
            }
            memoizedSize = size;
            return size;
        }


        /**
         * Compares string contents, not stored forms, so a message holding pair as a String equals
         * one holding the same text as a ByteString.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ExchangeRateMap)) {
                return super.equals(obj);
            }
            ExchangeRateMap other = (ExchangeRateMap) obj;

            boolean result = true;
            result = result && (getMarketId()
                    == other.getMarketId());
            result = result && getPair()
                    .equals(other.getPair());
            result = result && getPlatform()
                    .equals(other.getPlatform());
            return result;
        }


        /**
         * Mixes in every field number and value, defaults included, unlike the size and write
         * paths. Internal.hashLong folds the 64-bit market id into an int. The result is cached
         * the same way as in the other messages.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + MARKETID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getMarketId());
            hash = (37 * hash) + PAIR_FIELD_NUMBER;
            hash = (53 * hash) + getPair().hashCode();
            hash = (37 * hash) + PLATFORM_FIELD_NUMBER;
            hash = (53 * hash) + getPlatform().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static ExchangeRateMap parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ExchangeRateMap parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExchangeRateMap parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ExchangeRateMap parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExchangeRateMap parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ExchangeRateMap parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExchangeRateMap parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ExchangeRateMap parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExchangeRateMap parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ExchangeRateMap parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ExchangeRateMap prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Builder holding plain copies of the three fields. It has no nested message fields and
         * creates no field builders.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements ExchangeRateMapOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateMap_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateMap_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ExchangeRateMap.class, ExchangeRateMap.Builder.class);
            }

            // Construct using com.welvivia.mytoken.proto.ExchangeRate.ExchangeRateMap.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (ExchangeRateMap.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets every field to its proto3 default after the base class clears its own builder
             * state.
             */
            public Builder clear() {
                super.clear();
                marketId_ = 0L;

                pair_ = "";

                platform_ = "";

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateMap_descriptor;
            }

            public ExchangeRateMap getDefaultInstanceForType() {
                return ExchangeRateMap.getDefaultInstance();
            }

            public ExchangeRateMap build() {
                ExchangeRateMap result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the three fields into a new message. Text fields are passed by reference in
             * whichever String or ByteString form the builder holds, and both types are immutable.
             */
            public ExchangeRateMap buildPartial() {
                ExchangeRateMap result = new ExchangeRateMap(this);
                result.marketId_ = marketId_;
                result.pair_ = pair_;
                result.platform_ = platform_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            public Builder mergeFrom(Message other) {
                if (other instanceof ExchangeRateMap) {
                    return mergeFrom((ExchangeRateMap)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only non-default values overwrite: a market id of 0 or an empty string in other
             * leaves this builder's value unchanged, so merging cannot reset a field to its
             * default. Example: a builder with pair "x" merged with pair "" and marketId 7 ends
             * with pair "x" and marketId 7. Text is copied in its stored form to skip conversion.
             */
            public Builder mergeFrom(ExchangeRateMap other) {
                if (other == ExchangeRateMap.getDefaultInstance()) return this;
                if (other.getMarketId() != 0L) {
                    setMarketId(other.getMarketId());
                }
                if (!other.getPair().isEmpty()) {
                    pair_ = other.pair_;
                    onChanged();
                }
                if (!other.getPlatform().isEmpty()) {
                    platform_ = other.platform_;
                    onChanged();
                }
                onChanged();
                return this;
            }


            public final boolean isInitialized() {
                return true;
            }


            /**
             * Behaves like the stream merge in SubExchangeRateRequest.Builder: whatever was parsed
             * before an error is merged before the exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ExchangeRateMap parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ExchangeRateMap) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private long marketId_ ;
            public long getMarketId() {
                return marketId_;
            }
            /**
             * Accepts any long, including 0. After serialization a 0 set here cannot be told apart
             * from an unset field, because writeTo omits it.
             */
            public Builder setMarketId(long value) {

                marketId_ = value;
                onChanged();
                return this;
            }
            public Builder clearMarketId() {

                marketId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Stored as a String or a ByteString and converted lazily by the getters below, like
             * the message's field. It starts as the empty default.
             */
            private Object pair_ = "";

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
             * Rejects null with NullPointerException. An empty string is allowed and has the same
             * effect as clearPair.
             */
            public Builder setPair(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                pair_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to the default instance's value, the empty string.
             */
            public Builder clearPair() {

                pair_ = getDefaultInstance().getPair();
                onChanged();
                return this;
            }

            /**
             * Checks that the bytes are valid UTF-8 and throws if they are not, so text stored as
             * bytes can later be decoded by getPair.
             */
            public Builder setPairBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                pair_ = value;
                onChanged();
                return this;
            }

            /**
             * Follows the same storage and conversion rules as pair_. setPlatform, clearPlatform
             * and setPlatformBytes apply the same null and UTF-8 checks.
             */
            private Object platform_ = "";

            public String getPlatform() {
                Object ref = platform_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    platform_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPlatformBytes() {
                Object ref = platform_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    platform_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setPlatform(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                platform_ = value;
                onChanged();
                return this;
            }

            public Builder clearPlatform() {

                platform_ = getDefaultInstance().getPlatform();
                onChanged();
                return this;
            }

            public Builder setPlatformBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                platform_ = value;
                onChanged();
                return this;
            }
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {

                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {

                return this;
            }



        }


        /**
         * Shared all-default ExchangeRateMap.
         * SubExchangeRateRequest.Builder.addExchangeRateBuilder also seeds each new entry from it.
         */
        private static final ExchangeRateMap DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ExchangeRateMap();
        }

        public static ExchangeRateMap getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Builds each ExchangeRateMap through the parsing constructor. SubExchangeRateRequest's
         * parsing constructor obtains it through parser() for every list entry.
         */
        private static final Parser<ExchangeRateMap>
                PARSER = new AbstractParser<ExchangeRateMap>() {
            public ExchangeRateMap parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ExchangeRateMap(input, extensionRegistry);
            }
        };

        public static Parser<ExchangeRateMap> parser() {
            return PARSER;
        }

        @Override
        public Parser<ExchangeRateMap> getParserForType() {
            return PARSER;
        }

        public ExchangeRateMap getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * View of the response's single nested field. hasExchangeRateData separates an absent field
     * from a present one with all-default contents, which getExchangeRateData alone cannot do.
     */
    public interface ExchangeRateResponseMessageOrBuilder extends MessageOrBuilder {
        boolean hasExchangeRateData();
        ExchangeRateData getExchangeRateData();
        ExchangeRateDataOrBuilder getExchangeRateDataOrBuilder();
    }

    /**
     * Immutable wrapper around one optional ExchangeRateData (field 1). Presence is tracked by
     * whether exchangeRateData_ is null.
     */
    public static final class ExchangeRateResponseMessage extends GeneratedMessageV3 implements ExchangeRateResponseMessageOrBuilder {
        private static final long serialVersionUID = 0L;

        private ExchangeRateResponseMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Leaves exchangeRateData_ null, which means absent.
         */
        private ExchangeRateResponseMessage() {
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Parses field 1 as an embedded ExchangeRateData and skips other tags. When field 1
         * appears more than once, the occurrences are merged rather than replaced.
         */
        private ExchangeRateResponseMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();


            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // If a value was already read, it is turned into a builder so the new
                            // occurrence can be merged into it. Example: a first occurrence with
                            // marketId 3 and a second with symbol "s" produce one value holding
                            // both. A later non-default value overwrites an earlier one.
                            ExchangeRateData.Builder subBuilder = null;
                            if (exchangeRateData_ != null) {
                                subBuilder = exchangeRateData_.toBuilder();
                            }
                            exchangeRateData_ = input.readMessage(ExchangeRateData.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(exchangeRateData_);
                                exchangeRateData_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {

                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {

                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateResponseMessage_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateResponseMessage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ExchangeRateResponseMessage.class, ExchangeRateResponseMessage.Builder.class);
        }

        public static final int EXCHANGERATEDATA_FIELD_NUMBER = 1;
        private ExchangeRateData exchangeRateData_;


        @Override
        public boolean hasExchangeRateData() {
            return exchangeRateData_ != null;
        }


        /**
         * Never returns null. An absent field reads as the shared default ExchangeRateData, so
         * hasExchangeRateData is needed to detect absence.
         */
        @Override
        public ExchangeRateData getExchangeRateData() {
            return exchangeRateData_ == null ? ExchangeRateData.getDefaultInstance() : exchangeRateData_;
        }


        @Override
        public ExchangeRateDataOrBuilder getExchangeRateDataOrBuilder() {
            return getExchangeRateData();
        }

        private byte memoizedIsInitialized = -1;


        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }


        /**
         * Writes the field whenever it is present, even if all its contents are defaults. A
         * present empty value costs 2 bytes (tag and zero length), and an absent one costs
         * nothing.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (exchangeRateData_ != null) {
                output.writeMessage(1, getExchangeRateData());
            }
        }


        /**
         * Example: a present ExchangeRateData whose own size is 9 bytes takes 1 tag byte, 1 length
         * byte and 9 payload bytes, for a total of 11. The size is cached like in the other
         * messages.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (exchangeRateData_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getExchangeRateData());
            }
            memoizedSize = size;
            return size;
        }


        /**
         * Presence is compared first, so two messages are unequal when one lacks the field and the
         * other has an all-default value. Contents are compared only when this side has the field.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ExchangeRateResponseMessage)) {
                return super.equals(obj);
            }
            ExchangeRateResponseMessage other = (ExchangeRateResponseMessage) obj;

            boolean result = true;
            result = result && (hasExchangeRateData() == other.hasExchangeRateData());
            if (hasExchangeRateData()) {
                result = result && getExchangeRateData()
                        .equals(other.getExchangeRateData());
            }
            return result;
        }


        /**
         * The field number and value are mixed in only when the field is present, consistent with
         * equals.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            if (hasExchangeRateData()) {
                hash = (37 * hash) + EXCHANGERATEDATA_FIELD_NUMBER;
                hash = (53 * hash) + getExchangeRateData().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static ExchangeRateResponseMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ExchangeRateResponseMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExchangeRateResponseMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ExchangeRateResponseMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExchangeRateResponseMessage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ExchangeRateResponseMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExchangeRateResponseMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ExchangeRateResponseMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExchangeRateResponseMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ExchangeRateResponseMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ExchangeRateResponseMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Holds the nested value either as a plain message in exchangeRateData_ or, once a nested
         * builder is requested, inside a SingleFieldBuilderV3. Accessors branch on whether
         * exchangeRateDataBuilder_ is null.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements ExchangeRateResponseMessageOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateResponseMessage_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateResponseMessage_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ExchangeRateResponseMessage.class, ExchangeRateResponseMessage.Builder.class);
            }

            // Construct using com.welvivia.mytoken.proto.ExchangeRate.ExchangeRateResponseMessage.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (ExchangeRateResponseMessage.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Both branches end with no value and no field builder, so hasExchangeRateData reports
             * false afterwards.
             */
            public Builder clear() {
                super.clear();
                if (exchangeRateDataBuilder_ == null) {
                    exchangeRateData_ = null;
                } else {
                    exchangeRateData_ = null;
                    exchangeRateDataBuilder_ = null;
                }
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateResponseMessage_descriptor;
            }

            public ExchangeRateResponseMessage getDefaultInstanceForType() {
                return ExchangeRateResponseMessage.getDefaultInstance();
            }

            public ExchangeRateResponseMessage build() {
                ExchangeRateResponseMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * In field-builder mode the nested builder is built now, so edits made through
             * getExchangeRateDataBuilder appear in the result.
             */
            public ExchangeRateResponseMessage buildPartial() {
                ExchangeRateResponseMessage result = new ExchangeRateResponseMessage(this);
                if (exchangeRateDataBuilder_ == null) {
                    result.exchangeRateData_ = exchangeRateData_;
                } else {
                    result.exchangeRateData_ = exchangeRateDataBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            public Builder mergeFrom(Message other) {
                if (other instanceof ExchangeRateResponseMessage) {
                    return mergeFrom((ExchangeRateResponseMessage)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merges the nested value instead of replacing it, following ExchangeRateData's rule
             * that only non-default values overwrite. An absent field in other changes nothing.
             */
            public Builder mergeFrom(ExchangeRateResponseMessage other) {
                if (other == ExchangeRateResponseMessage.getDefaultInstance()) return this;
                if (other.hasExchangeRateData()) {
                    mergeExchangeRateData(other.getExchangeRateData());
                }
                onChanged();
                return this;
            }


            public final boolean isInitialized() {
                return true;
            }


            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ExchangeRateResponseMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ExchangeRateResponseMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * While no field builder exists, null means absent. Once
             * getExchangeRateDataFieldBuilder runs, the value lives in the field builder and this
             * field stays null.
             */
            private ExchangeRateData exchangeRateData_ = null;
            private SingleFieldBuilderV3<
                    ExchangeRateData, ExchangeRateData.Builder, ExchangeRateDataOrBuilder> exchangeRateDataBuilder_;


            /**
             * True whenever a field builder exists, even one holding only defaults, so calling
             * getExchangeRateDataBuilder marks the field present.
             */
            public boolean hasExchangeRateData() {
                return exchangeRateDataBuilder_ != null || exchangeRateData_ != null;
            }


            public ExchangeRateData getExchangeRateData() {
                if (exchangeRateDataBuilder_ == null) {
                    return exchangeRateData_ == null ? ExchangeRateData.getDefaultInstance() : exchangeRateData_;
                } else {
                    return exchangeRateDataBuilder_.getMessage();
                }
            }


            /**
             * Replaces any existing value wholesale, unlike mergeExchangeRateData. In plain mode a
             * null value is rejected.
             */
            public Builder setExchangeRateData(ExchangeRateData value) {
                if (exchangeRateDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    exchangeRateData_ = value;
                    onChanged();
                } else {
                    exchangeRateDataBuilder_.setMessage(value);
                }

                return this;
            }


            /**
             * Builds the given builder at once, so later edits to it are not seen here.
             */
            public Builder setExchangeRateData(
                    ExchangeRateData.Builder builderForValue) {
                if (exchangeRateDataBuilder_ == null) {
                    exchangeRateData_ = builderForValue.build();
                    onChanged();
                } else {
                    exchangeRateDataBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }


            /**
             * If a value is already present, this builds a merged copy; otherwise it stores value
             * as given. Example: an existing {marketId 1, symbol "a"} merged with {symbol "b",
             * buy2 2.0} yields {marketId 1, symbol "b", buy2 2.0}.
             */
            public Builder mergeExchangeRateData(ExchangeRateData value) {
                if (exchangeRateDataBuilder_ == null) {
                    if (exchangeRateData_ != null) {
                        exchangeRateData_ =
                                ExchangeRateData.newBuilder(exchangeRateData_).mergeFrom(value).buildPartial();
                    } else {
                        exchangeRateData_ = value;
                    }
                    onChanged();
                } else {
                    exchangeRateDataBuilder_.mergeFrom(value);
                }

                return this;
            }


            /**
             * Returns to the absent state in either mode and drops any field builder, so plain
             * mode resumes.
             */
            public Builder clearExchangeRateData() {
                if (exchangeRateDataBuilder_ == null) {
                    exchangeRateData_ = null;
                    onChanged();
                } else {
                    exchangeRateData_ = null;
                    exchangeRateDataBuilder_ = null;
                }

                return this;
            }


            /**
             * Marks the field present and switches to field-builder mode. The returned builder is
             * seeded with the current value, or with defaults when the field was absent.
             */
            public ExchangeRateData.Builder getExchangeRateDataBuilder() {

                onChanged();
                return getExchangeRateDataFieldBuilder().getBuilder();
            }


            /**
             * Returns the live nested builder in field-builder mode. Otherwise it returns the
             * stored value, or the default instance when the field is absent.
             */
            public ExchangeRateDataOrBuilder getExchangeRateDataOrBuilder() {
                if (exchangeRateDataBuilder_ != null) {
                    return exchangeRateDataBuilder_.getMessageOrBuilder();
                } else {
                    return exchangeRateData_ == null ?
                            ExchangeRateData.getDefaultInstance() : exchangeRateData_;
                }
            }


            /**
             * Seeds the field builder with getExchangeRateData(), so an absent field starts as
             * defaults, then nulls exchangeRateData_ so the value is held in one place only.
             * getParentForChildren and isClean let nested edits mark this builder as changed.
             */
            private SingleFieldBuilderV3<
                    ExchangeRateData, ExchangeRateData.Builder, ExchangeRateDataOrBuilder>
            getExchangeRateDataFieldBuilder() {
                if (exchangeRateDataBuilder_ == null) {
                    exchangeRateDataBuilder_ = new SingleFieldBuilderV3<
                            ExchangeRateData, ExchangeRateData.Builder, ExchangeRateDataOrBuilder>(
                            getExchangeRateData(),
                            getParentForChildren(),
                            isClean());
                    exchangeRateData_ = null;
                }
                return exchangeRateDataBuilder_;
            }
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {

                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {

                return this;
            }



        }


        /**
         * Shared response with the field absent. toBuilder and mergeFrom compare against it by
         * identity.
         */
        private static final ExchangeRateResponseMessage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ExchangeRateResponseMessage();
        }

        public static ExchangeRateResponseMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses responses through the private constructor, which reads the nested value with
         * ExchangeRateData's own parser.
         */
        private static final Parser<ExchangeRateResponseMessage>
                PARSER = new AbstractParser<ExchangeRateResponseMessage>() {
            public ExchangeRateResponseMessage parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ExchangeRateResponseMessage(input, extensionRegistry);
            }
        };

        public static Parser<ExchangeRateResponseMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<ExchangeRateResponseMessage> getParserForType() {
            return PARSER;
        }

        public ExchangeRateResponseMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view of ExchangeRateData or its Builder. It exposes two text fields as String or
     * UTF-8 bytes, alongside two doubles and two longs.
     */
    public interface ExchangeRateDataOrBuilder extends MessageOrBuilder {
        long getMarketId();

        String getSymbol();
        ByteString
        getSymbolBytes();

        String getAnchor();
        ByteString
        getAnchorBytes();

        double getSell2();

        double getBuy2();

        long getTimeStamp();
    }

    /**
     * Immutable message with six proto3 scalar fields: marketId (1) and timeStamp (6) as int64,
     * symbol (2) and anchor (3) as strings, and sell2 (4) and buy2 (5) as doubles.
     */
    public static final class ExchangeRateData extends GeneratedMessageV3 implements ExchangeRateDataOrBuilder {
        private static final long serialVersionUID = 0L;

        private ExchangeRateData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Proto3 defaults for all six fields. Any field missing from the input keeps its default.
         */
        private ExchangeRateData() {
            marketId_ = 0L;
            symbol_ = "";
            anchor_ = "";
            sell2_ = 0D;
            buy2_ = 0D;
            timeStamp_ = 0L;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Uses the same tag loop as the other messages: the last occurrence of a field wins and
         * unknown tags are skipped. The two double fields use a different wire type from the rest.
         */
        private ExchangeRateData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();


            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0, a varint.
                        case 8: {

                            marketId_ = input.readInt64();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited. Invalid UTF-8 aborts parsing.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            symbol_ = s;
                            break;
                        }
                        // Tag 26 is field 3, length-delimited.
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            anchor_ = s;
                            break;
                        }
                        // Tag 33 is field 4 shifted (32) plus wire type 1, a fixed 64-bit value.
                        // readDouble reads exactly 8 little-endian bytes.
                        case 33: {

                            sell2_ = input.readDouble();
                            break;
                        }
                        // Tag 41 is field 5 shifted (40) plus wire type 1.
                        case 41: {

                            buy2_ = input.readDouble();
                            break;
                        }
                        // Tag 48 is field 6 shifted (48) plus wire type 0, a varint.
                        case 48: {

                            timeStamp_ = input.readInt64();
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {

                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {

                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateData_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ExchangeRateData.class, ExchangeRateData.Builder.class);
        }

        public static final int MARKETID_FIELD_NUMBER = 1;
        private long marketId_;


        @Override
        public long getMarketId() {
            return marketId_;
        }

        public static final int SYMBOL_FIELD_NUMBER = 2;

        /**
         * Uses String-or-ByteString storage with lazy conversion, as ExchangeRateMap's pair_ does.
         * anchor_ below works the same way.
         */
        private volatile Object symbol_;


        @Override
        public String getSymbol() {
            Object ref = symbol_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                symbol_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getSymbolBytes() {
            Object ref = symbol_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                symbol_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ANCHOR_FIELD_NUMBER = 3;

        private volatile Object anchor_;


        @Override
        public String getAnchor() {
            Object ref = anchor_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                anchor_ = s;
                return s;
            }
        }

        @Override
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
         * The field numbers here must agree with the parse tags above and the write calls in
         * writeTo.
         */
        public static final int SELL2_FIELD_NUMBER = 4;
        private double sell2_;


        @Override
        public double getSell2() {
            return sell2_;
        }

        public static final int BUY2_FIELD_NUMBER = 5;
        private double buy2_;


        @Override
        public double getBuy2() {
            return buy2_;
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 6;
        private long timeStamp_;


        @Override
        public long getTimeStamp() {
            return timeStamp_;
        }

        private byte memoizedIsInitialized = -1;


        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }


        /**
         * Omits each field that holds its default. Because -0.0 compares equal to 0D, a sell2 or
         * buy2 of -0.0 is not written and reads back as 0.0. NaN is unequal to 0D, so it is
         * written.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (marketId_ != 0L) {
                output.writeInt64(1, marketId_);
            }
            if (!getSymbolBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, symbol_);
            }
            if (!getAnchorBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, anchor_);
            }
            if (sell2_ != 0D) {
                output.writeDouble(4, sell2_);
            }
            if (buy2_ != 0D) {
                output.writeDouble(5, buy2_);
            }
            if (timeStamp_ != 0L) {
                output.writeInt64(6, timeStamp_);
            }
        }


        /**
         * Example: marketId 1, symbol "ab", an empty anchor, sell2 1.5, buy2 0 and timeStamp 1000
         * give 2 + 4 + 0 + 9 (tag plus 8 fixed bytes) + 0 + 3 (tag plus a two-byte varint) = 18.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (marketId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, marketId_);
            }
            if (!getSymbolBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, symbol_);
            }
            if (!getAnchorBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, anchor_);
            }
            if (sell2_ != 0D) {
                size += CodedOutputStream.computeDoubleSize(4, sell2_);
            }
            if (buy2_ != 0D) {
                size += CodedOutputStream.computeDoubleSize(5, buy2_);
            }
            if (timeStamp_ != 0L) {
                size += CodedOutputStream.computeInt64Size(6, timeStamp_);
            }
            memoizedSize = size;
            return size;
        }


        /**
         * Doubles are compared by bit pattern through doubleToLongBits, so NaN equals NaN while
         * 0.0 and -0.0 are unequal. This keeps equals consistent with hashCode.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ExchangeRateData)) {
                return super.equals(obj);
            }
            ExchangeRateData other = (ExchangeRateData) obj;

            boolean result = true;
            result = result && (getMarketId()
                    == other.getMarketId());
            result = result && getSymbol()
                    .equals(other.getSymbol());
            result = result && getAnchor()
                    .equals(other.getAnchor());
            result = result && (
                    Double.doubleToLongBits(getSell2())
                            == Double.doubleToLongBits(other.getSell2()));
            result = result && (
                    Double.doubleToLongBits(getBuy2())
                            == Double.doubleToLongBits(other.getBuy2()));
            result = result && (getTimeStamp()
                    == other.getTimeStamp());
            return result;
        }


        /**
         * Doubles are hashed by bit pattern to match equals. Every field contributes, whether or
         * not it holds its default.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + MARKETID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getMarketId());
            hash = (37 * hash) + SYMBOL_FIELD_NUMBER;
            hash = (53 * hash) + getSymbol().hashCode();
            hash = (37 * hash) + ANCHOR_FIELD_NUMBER;
            hash = (53 * hash) + getAnchor().hashCode();
            hash = (37 * hash) + SELL2_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getSell2()));
            hash = (37 * hash) + BUY2_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getBuy2()));
            hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTimeStamp());
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static ExchangeRateData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ExchangeRateData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExchangeRateData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ExchangeRateData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExchangeRateData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ExchangeRateData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExchangeRateData parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ExchangeRateData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExchangeRateData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ExchangeRateData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ExchangeRateData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Builder holding plain copies of all six fields, with no nested field builders.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements ExchangeRateDataOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateData_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ExchangeRateData.class, ExchangeRateData.Builder.class);
            }

            // Construct using com.welvivia.mytoken.proto.ExchangeRate.ExchangeRateData.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (ExchangeRateData.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets all six fields to their proto3 defaults.
             */
            public Builder clear() {
                super.clear();
                marketId_ = 0L;

                symbol_ = "";

                anchor_ = "";

                sell2_ = 0D;

                buy2_ = 0D;

                timeStamp_ = 0L;

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return ExchangeRate.internal_static_com_welvivia_mytoken_proto_ExchangeRateData_descriptor;
            }

            public ExchangeRateData getDefaultInstanceForType() {
                return ExchangeRateData.getDefaultInstance();
            }

            public ExchangeRateData build() {
                ExchangeRateData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all six fields into a new message.
             */
            public ExchangeRateData buildPartial() {
                ExchangeRateData result = new ExchangeRateData(this);
                result.marketId_ = marketId_;
                result.symbol_ = symbol_;
                result.anchor_ = anchor_;
                result.sell2_ = sell2_;
                result.buy2_ = buy2_;
                result.timeStamp_ = timeStamp_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            public Builder mergeFrom(Message other) {
                if (other instanceof ExchangeRateData) {
                    return mergeFrom((ExchangeRateData)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only non-default values overwrite, as in ExchangeRateMap.Builder. A -0.0 double in
             * other counts as a default and is ignored, while NaN is copied. Example: a builder
             * with sell2 1.0 merged with sell2 0 and buy2 2.5 ends with sell2 1.0 and buy2 2.5.
             */
            public Builder mergeFrom(ExchangeRateData other) {
                if (other == ExchangeRateData.getDefaultInstance()) return this;
                if (other.getMarketId() != 0L) {
                    setMarketId(other.getMarketId());
                }
                if (!other.getSymbol().isEmpty()) {
                    symbol_ = other.symbol_;
                    onChanged();
                }
                if (!other.getAnchor().isEmpty()) {
                    anchor_ = other.anchor_;
                    onChanged();
                }
                if (other.getSell2() != 0D) {
                    setSell2(other.getSell2());
                }
                if (other.getBuy2() != 0D) {
                    setBuy2(other.getBuy2());
                }
                if (other.getTimeStamp() != 0L) {
                    setTimeStamp(other.getTimeStamp());
                }
                onChanged();
                return this;
            }


            public final boolean isInitialized() {
                return true;
            }


            /**
             * Merges a freshly parsed message into this builder. Any partial result is merged
             * before a parse error propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ExchangeRateData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ExchangeRateData) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private long marketId_ ;
            public long getMarketId() {
                return marketId_;
            }
            /**
             * Stores any long. A value of 0 is omitted when written.
             */
            public Builder setMarketId(long value) {

                marketId_ = value;
                onChanged();
                return this;
            }
            public Builder clearMarketId() {

                marketId_ = 0L;
                onChanged();
                return this;
            }

            private Object symbol_ = "";

            public String getSymbol() {
                Object ref = symbol_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    symbol_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getSymbolBytes() {
                Object ref = symbol_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    symbol_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null. An empty string is allowed and matches clearSymbol.
             */
            public Builder setSymbol(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                symbol_ = value;
                onChanged();
                return this;
            }

            public Builder clearSymbol() {

                symbol_ = getDefaultInstance().getSymbol();
                onChanged();
                return this;
            }

            /**
             * Throws on bytes that are not valid UTF-8, before storing them.
             */
            public Builder setSymbolBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                symbol_ = value;
                onChanged();
                return this;
            }

            /**
             * Uses the same lazy storage as symbol_. setAnchor, clearAnchor and setAnchorBytes
             * apply the same null and UTF-8 checks.
             */
            private Object anchor_ = "";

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

            public Builder setAnchor(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                anchor_ = value;
                onChanged();
                return this;
            }

            public Builder clearAnchor() {

                anchor_ = getDefaultInstance().getAnchor();
                onChanged();
                return this;
            }

            public Builder setAnchorBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                anchor_ = value;
                onChanged();
                return this;
            }

            private double sell2_ ;
            public double getSell2() {
                return sell2_;
            }
            /**
             * Stores any double, including NaN and infinities. Values of 0.0 or -0.0 are left out
             * of the encoding.
             */
            public Builder setSell2(double value) {

                sell2_ = value;
                onChanged();
                return this;
            }
            public Builder clearSell2() {

                sell2_ = 0D;
                onChanged();
                return this;
            }

            private double buy2_ ;
            public double getBuy2() {
                return buy2_;
            }
            public Builder setBuy2(double value) {

                buy2_ = value;
                onChanged();
                return this;
            }
            public Builder clearBuy2() {

                buy2_ = 0D;
                onChanged();
                return this;
            }

            private long timeStamp_ ;
            public long getTimeStamp() {
                return timeStamp_;
            }
            /**
             * Stores the long as given, with no unit or range enforced here. A value of 0 is
             * omitted when written.
             */
            public Builder setTimeStamp(long value) {

                timeStamp_ = value;
                onChanged();
                return this;
            }
            public Builder clearTimeStamp() {

                timeStamp_ = 0L;
                onChanged();
                return this;
            }
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {

                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {

                return this;
            }



        }


        /**
         * Shared all-default ExchangeRateData. ExchangeRateResponseMessage returns it when its
         * field is absent.
         */
        private static final ExchangeRateData DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ExchangeRateData();
        }

        public static ExchangeRateData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used by the parseFrom methods above and, through parser(), by
         * ExchangeRateResponseMessage when it reads field 1.
         */
        private static final Parser<ExchangeRateData>
                PARSER = new AbstractParser<ExchangeRateData>() {
            public ExchangeRateData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ExchangeRateData(input, extensionRegistry);
            }
        };

        public static Parser<ExchangeRateData> parser() {
            return PARSER;
        }

        @Override
        public Parser<ExchangeRateData> getParserForType() {
            return PARSER;
        }

        public ExchangeRateData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Per-message descriptor and reflection table. All are final and assigned once in the static
     * block below, and the nested classes read them to answer getDescriptor and
     * internalGetFieldAccessorTable.
     */
    private static final Descriptors.Descriptor
            internal_static_com_welvivia_mytoken_proto_SubExchangeRateRequest_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_welvivia_mytoken_proto_SubExchangeRateRequest_fieldAccessorTable;

    private static final Descriptors.Descriptor
            internal_static_com_welvivia_mytoken_proto_ExchangeRateMap_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_welvivia_mytoken_proto_ExchangeRateMap_fieldAccessorTable;

    private static final Descriptors.Descriptor
            internal_static_com_welvivia_mytoken_proto_ExchangeRateResponseMessage_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_welvivia_mytoken_proto_ExchangeRateResponseMessage_fieldAccessorTable;

    private static final Descriptors.Descriptor
            internal_static_com_welvivia_mytoken_proto_ExchangeRateData_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_welvivia_mytoken_proto_ExchangeRateData_fieldAccessorTable;

    /**
     * Set by the assigner callback during the static block rather than directly, so it cannot be
     * final.
     */
    private static Descriptors.FileDescriptor
            descriptor;
    static {
        // Encoded schema for all four message types, which internalBuildGeneratedFileFrom parses.
        // The descriptors pulled out below must agree with it in message order and field names.
        String[] descriptorData = {
                "\n\022exchangeRate.proto\022\032com.welvivia.mytoken.proto\"[\n" +
                "\026SubExchangeRateRequest\022A\n\014exchangeRate\030\001 \003(" +
                "\0132+.com.welvivia.mytoken.proto.ExchangeRateMap\"C\n\017Exchan" +
                "geRateMap\022\020\n\010marketId\030\001 \001(\003\022\014\n\004p" +
                "air\030\002 \001(\t\022\020\n\010platform\030\003 \001(\t\"e\n" +
                "\033ExchangeRateResponseMessage\022F\n\020exchangeRateData\030" +
                "\001 \001(\0132,.com.welvivia.mytoken.proto.ExchangeRateData\"t" +
                "\n\020ExchangeRateData\022\020\n\010marketId\030\001 \001(\003" +
                "\022\016\n\006Symbol\030\002 \001(\t\022\016\n\006Anchor\030\003" +
                " \001(\t\022\r\n\005Sell2\030\004 \001(\001\022\014\n\004Buy2" +
                "\030\005 \001(\001\022\021\n\ttimeStamp\030\006 \001(\003b\006pr" +
                "oto3"
        };
        // Callback that the library invokes with the built file descriptor. It stores the root and
        // returns null because there is no extension registry to fill.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor from the encoded schema with an empty dependency array. The
        // assigner runs during this call, so getDescriptor() works on the next statement.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
        // Message types are taken by position, so indexes 0 through 3 must follow the order in
        // which the types appear in the encoded schema. Otherwise a class would be bound to
        // another type's descriptor.
        internal_static_com_welvivia_mytoken_proto_SubExchangeRateRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are combined with prefixes such as get, set and has to find the message's and
        // builder's methods reflectively, so they must match the accessor names. ExchangeRate here
        // leads to getExchangeRateList and its related methods.
        internal_static_com_welvivia_mytoken_proto_SubExchangeRateRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_welvivia_mytoken_proto_SubExchangeRateRequest_descriptor,
                new String[] { "ExchangeRate", });
        internal_static_com_welvivia_mytoken_proto_ExchangeRateMap_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_com_welvivia_mytoken_proto_ExchangeRateMap_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_welvivia_mytoken_proto_ExchangeRateMap_descriptor,
                new String[] { "MarketId", "Pair", "Platform", });
        internal_static_com_welvivia_mytoken_proto_ExchangeRateResponseMessage_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_com_welvivia_mytoken_proto_ExchangeRateResponseMessage_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_welvivia_mytoken_proto_ExchangeRateResponseMessage_descriptor,
                new String[] { "ExchangeRateData", });
        // Index 3 binds ExchangeRateData, whose six names line up with getMarketId through
        // getTimeStamp.
        internal_static_com_welvivia_mytoken_proto_ExchangeRateData_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_com_welvivia_mytoken_proto_ExchangeRateData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_welvivia_mytoken_proto_ExchangeRateData_descriptor,
                new String[] { "MarketId", "Symbol", "Anchor", "Sell2", "Buy2", "TimeStamp", });
    }

    /**
     * Returns the file descriptor built in the static initializer. Any static access to the outer
     * class triggers that initialization first.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
}
