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

public final class Candle {

    /**
     * Descriptor and accessor table for each of the four message types; each pair is assigned
     * exactly once in the static block below and is read by the matching message and builder
     * through getDescriptor and internalGetFieldAccessorTable.
     */
    private static final Descriptors.Descriptor
            internal_static_com_welvivia_mytoken_proto_UserCandleMap_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable internal_static_com_welvivia_mytoken_proto_UserCandleMap_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_welvivia_mytoken_proto_CandleKlineData_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable internal_static_com_welvivia_mytoken_proto_CandleKlineData_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_com_welvivia_mytoken_proto_CandleDetail_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable internal_static_com_welvivia_mytoken_proto_CandleDetail_fieldAccessorTable;
    /**
     * Root file descriptor for the whole proto file; it is not final because the assigner callback
     * in the static block stores it, not the field initializer, and every descriptor lookup below
     * depends on it being set first.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized file descriptor, split into concatenated string pieces and handed unchanged
        // to the protobuf runtime, which parses it; editing these bytes changes or breaks the
        // schema that all four message classes rely on.
        final String[] descriptorData = {
                "\n\014candle.proto\022\032com.welvivia.mytoken.proto\"\233\001\n" +
                        "\rUserCandleMap\022\020\n\010marketId\030\001 \001(\003\022\016" +
                        "\n\006symbol\030\002 \001(\t\022\016\n\006anchor\030\003 \001(\t" +
                        "\022\016\n\006period\030\004 \001(\t\022\020\n\010language\030" +
                        "\005 \001(\t\022\014\n\004time\030\006 \001(\003\022\026\n\016le" +
                        "gal_currency\030\007 \001(\t\022\020\n\010platform\030\010 \001(" +
                        "\t\"\215\001\n\025CandleResponseMessage\022:\n\005kline\030\001 " +
                        "\003(\0132+.com.welvivia.mytoken.proto.CandleKlineData\0228\n" +
                        "\006detail\030\002 \001(\0132(.com.welvivia.mytoken.proto.Candle" +
                        "Detail\"k\n\017CandleKlineData\022\014\n\004time\030\001 \001(" +
                        "\003\022\014\n\004open\030\002 \001(\001\022\014\n\004high\030" +
                        "\003 \001(\001\022\013\n\003low\030\004 \001(\001\022\r\n\005clo" +
                        "se\030\005 \001(\001\022\022\n\nvolumefrom\030\006 \001(\001\"" +
                        "\347\001\n\014CandleDetail\022\036\n\026percent_change_display" +
                        "\030\001 \001(\t\022\034\n\024percent_change_range\030\002 \001(" +
                        "\t\022\027\n\017volume_24h_from\030\003 \001(\001\022\017\n\007l" +
                        "ow_24h\030\004 \001(\t\022\020\n\010high_24h\030\005 \001(\t\022" +
                        "\025\n\rprice_display\030\006 \001(\t\022\030\n\020hr_price_disp" +
                        "lay\030\007 \001(\t\022\034\n\024legal_currency_price\030\010 " +
                        "\001(\001\022\016\n\006anchor\030\t \001(\tb\006proto3"
        };
        // Callback the runtime invokes with the finished FileDescriptor; storing it here is what
        // makes getDescriptor() non-null for the lookups that follow, and returning null tells the
        // runtime no extension registry is needed.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the descriptor with an empty dependency array; this must run before any
        // getDescriptor() call below, which would otherwise return null and fail with a
        // NullPointerException during class initialization.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                }, assigner);
        // Message types are fetched by position, so index 0 to 3 must follow the order in which
        // the serialized descriptor declares its messages; a mismatch would pair a class with
        // another message's schema.
        internal_static_com_welvivia_mytoken_proto_UserCandleMap_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // CamelCase field names, one per field in field-number order, that the accessor table uses
        // to find getMarketId, setMarketId and similar methods by reflection; each entry must
        // match an existing accessor name exactly.
        String[] internal_static_com_welvivia_mytoken_proto_UserCandleMap_fieldAccessorTable_descriptor = {
                "MarketId", "Symbol", "Anchor", "Period", "Language", "Time", "LegalCurrency", "Platform",};
        internal_static_com_welvivia_mytoken_proto_UserCandleMap_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_welvivia_mytoken_proto_UserCandleMap_descriptor,
                internal_static_com_welvivia_mytoken_proto_UserCandleMap_fieldAccessorTable_descriptor);
        // Second message type, paired with the two accessor names for its repeated and single
        // message fields.
        internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_descriptor =
                getDescriptor().getMessageTypes().get(1);
        String[] internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_fieldAccessorTable_descriptor = {
                "Kline", "Detail",};
        internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_descriptor,
                internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_fieldAccessorTable_descriptor);
        // Third message type; its six accessor names must line up with field numbers 1 to 6.
        internal_static_com_welvivia_mytoken_proto_CandleKlineData_descriptor =
                getDescriptor().getMessageTypes().get(2);
        String[] internal_static_com_welvivia_mytoken_proto_CandleKlineData_fieldAccessorTable_descriptor = {
                "Time", "Open", "High", "Low", "Close", "Volumefrom",};
        internal_static_com_welvivia_mytoken_proto_CandleKlineData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_welvivia_mytoken_proto_CandleKlineData_descriptor,
                internal_static_com_welvivia_mytoken_proto_CandleKlineData_fieldAccessorTable_descriptor);
        internal_static_com_welvivia_mytoken_proto_CandleDetail_descriptor =
                getDescriptor().getMessageTypes().get(3);
        // Volume24HFrom, Low24H and High24H keep this exact capitalization because they are
        // resolved against getVolume24HFrom, getLow24H and getHigh24H; a change in case would make
        // the reflective lookup fail at first use.
        String[] internal_static_com_welvivia_mytoken_proto_CandleDetail_fieldAccessorTable_descriptor = {
                "PercentChangeDisplay", "PercentChangeRange", "Volume24HFrom", "Low24H", "High24H", "PriceDisplay", "HrPriceDisplay", "LegalCurrencyPrice", "Anchor",};
        internal_static_com_welvivia_mytoken_proto_CandleDetail_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_welvivia_mytoken_proto_CandleDetail_descriptor,
                internal_static_com_welvivia_mytoken_proto_CandleDetail_fieldAccessorTable_descriptor);
    }

    /**
     * Private, so the outer class is never instantiated and only holds the nested types and the
     * static descriptor state.
     */
    private Candle() {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // The cast only picks the Lite overload, so both overloads end in the same empty body.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        // Valid only after the static block has run; during that block it is first non-null once
        // internalBuildGeneratedFileFrom has called the assigner.
        return descriptor;
    }

    /**
     * Has an empty body, so passing any registry leaves it unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by CandleDetail and CandleDetail.Builder, letting code read a finished
     * message or a builder in progress through one type; each string field has both a String and a
     * raw UTF-8 ByteString getter.
     */
    public interface CandleDetailOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>string percent_change_display = 1;</code>
         *
         * @return The percentChangeDisplay.
         */
        String getPercentChangeDisplay();

        /**
         * <code>string percent_change_display = 1;</code>
         *
         * @return The bytes for percentChangeDisplay.
         */
        ByteString
        getPercentChangeDisplayBytes();

        /**
         * <code>string percent_change_range = 2;</code>
         *
         * @return The percentChangeRange.
         */
        String getPercentChangeRange();

        /**
         * <code>string percent_change_range = 2;</code>
         *
         * @return The bytes for percentChangeRange.
         */
        ByteString
        getPercentChangeRangeBytes();

        /**
         * <code>double volume_24h_from = 3;</code>
         *
         * @return The volume24HFrom.
         */
        double getVolume24HFrom();

        /**
         * <code>string low_24h = 4;</code>
         *
         * @return The low24H.
         */
        String getLow24H();

        /**
         * <code>string low_24h = 4;</code>
         *
         * @return The bytes for low24H.
         */
        ByteString
        getLow24HBytes();

        /**
         * <code>string high_24h = 5;</code>
         *
         * @return The high24H.
         */
        String getHigh24H();

        /**
         * <code>string high_24h = 5;</code>
         *
         * @return The bytes for high24H.
         */
        ByteString
        getHigh24HBytes();

        /**
         * <code>string price_display = 6;</code>
         *
         * @return The priceDisplay.
         */
        String getPriceDisplay();

        /**
         * <code>string price_display = 6;</code>
         *
         * @return The bytes for priceDisplay.
         */
        ByteString
        getPriceDisplayBytes();

        /**
         * <code>string hr_price_display = 7;</code>
         *
         * @return The hrPriceDisplay.
         */
        String getHrPriceDisplay();

        /**
         * <code>string hr_price_display = 7;</code>
         *
         * @return The bytes for hrPriceDisplay.
         */
        ByteString
        getHrPriceDisplayBytes();

        /**
         * <code>double legal_currency_price = 8;</code>
         *
         * @return The legalCurrencyPrice.
         */
        double getLegalCurrencyPrice();

        /**
         * <code>string anchor = 9;</code>
         *
         * @return The anchor.
         */
        String getAnchor();

        /**
         * <code>string anchor = 9;</code>
         *
         * @return The bytes for anchor.
         */
        ByteString
        getAnchorBytes();
    }

    /**
     * Read-only view shared by CandleKlineData and its builder: one int64 and five doubles, none
     * with a presence check, so an unset value and an explicit 0 look the same.
     */
    public interface CandleKlineDataOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>int64 time = 1;</code>
         *
         * @return The time.
         */
        long getTime();

        /**
         * <code>double open = 2;</code>
         *
         * @return The open.
         */
        double getOpen();

        /**
         * <code>double high = 3;</code>
         *
         * @return The high.
         */
        double getHigh();

        /**
         * <code>double low = 4;</code>
         *
         * @return The low.
         */
        double getLow();

        /**
         * <code>double close = 5;</code>
         *
         * @return The close.
         */
        double getClose();

        /**
         * <code>double volumefrom = 6;</code>
         *
         * @return The volumefrom.
         */
        double getVolumefrom();
    }

    /**
     * Read-only view of a response: the kline list accessors work by position, and only detail has
     * a has-method, because it is the one message-typed singular field.
     */
    public interface CandleResponseMessageOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
         */
        List<CandleKlineData>
        getKlineList();

        /**
         * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
         */
        CandleKlineData getKline(int index);

        /**
         * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
         */
        int getKlineCount();

        /**
         * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
         */
        List<? extends CandleKlineDataOrBuilder>
        getKlineOrBuilderList();

        /**
         * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
         */
        CandleKlineDataOrBuilder getKlineOrBuilder(
                int index);

        /**
         * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
         *
         * @return Whether the detail field is set.
         */
        boolean hasDetail();

        /**
         * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
         *
         * @return The detail.
         */
        CandleDetail getDetail();

        /**
         * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
         */
        CandleDetailOrBuilder getDetailOrBuilder();
    }

    /**
     * Read-only view shared by UserCandleMap and its builder; string fields offer a ByteString
     * getter so writers can reuse the already encoded bytes.
     */
    public interface UserCandleMapOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>int64 marketId = 1;</code>
         *
         * @return The marketId.
         */
        long getMarketId();

        /**
         * <code>string symbol = 2;</code>
         *
         * @return The symbol.
         */
        String getSymbol();

        /**
         * <code>string symbol = 2;</code>
         *
         * @return The bytes for symbol.
         */
        ByteString
        getSymbolBytes();

        /**
         * <code>string anchor = 3;</code>
         *
         * @return The anchor.
         */
        String getAnchor();

        /**
         * <code>string anchor = 3;</code>
         *
         * @return The bytes for anchor.
         */
        ByteString
        getAnchorBytes();

        /**
         * <code>string period = 4;</code>
         *
         * @return The period.
         */
        String getPeriod();

        /**
         * <code>string period = 4;</code>
         *
         * @return The bytes for period.
         */
        ByteString
        getPeriodBytes();

        /**
         * <code>string language = 5;</code>
         *
         * @return The language.
         */
        String getLanguage();

        /**
         * <code>string language = 5;</code>
         *
         * @return The bytes for language.
         */
        ByteString
        getLanguageBytes();

        /**
         * <code>int64 time = 6;</code>
         *
         * @return The time.
         */
        long getTime();

        /**
         * <code>string legal_currency = 7;</code>
         *
         * @return The legalCurrency.
         */
        String getLegalCurrency();

        /**
         * <code>string legal_currency = 7;</code>
         *
         * @return The bytes for legalCurrency.
         */
        ByteString
        getLegalCurrencyBytes();

        /**
         * <code>string platform = 8;</code>
         *
         * @return The platform.
         */
        String getPlatform();

        /**
         * <code>string platform = 8;</code>
         *
         * @return The bytes for platform.
         */
        ByteString
        getPlatformBytes();
    }

    /**
     * Protobuf type {@code com.welvivia.mytoken.proto.UserCandleMap}
     */
    public static final class UserCandleMap extends
            GeneratedMessageV3 implements
            UserCandleMapOrBuilder {
        /**
         * Field numbers used as wire tags and mixed into hashCode; changing one breaks
         * compatibility with data encoded under the old number.
         */
        public static final int MARKETID_FIELD_NUMBER = 1;
        public static final int SYMBOL_FIELD_NUMBER = 2;
        public static final int ANCHOR_FIELD_NUMBER = 3;
        public static final int PERIOD_FIELD_NUMBER = 4;
        public static final int LANGUAGE_FIELD_NUMBER = 5;
        public static final int TIME_FIELD_NUMBER = 6;
        public static final int LEGAL_CURRENCY_FIELD_NUMBER = 7;
        public static final int PLATFORM_FIELD_NUMBER = 8;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty instance returned by getDefaultInstance; toBuilder and mergeFrom compare
         * against it by identity to skip work that would copy nothing.
         */
        private static final UserCandleMap DEFAULT_INSTANCE;
        /**
         * Parser behind every static parseFrom; parsePartialFrom returns whatever the stream
         * constructor read, and AbstractParser's parseFrom adds the isInitialized check on top.
         */
        private static final Parser<UserCandleMap>
                PARSER = new AbstractParser<UserCandleMap>() {
            @Override
            public UserCandleMap parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserCandleMap(input, extensionRegistry);
            }
        };

        static {
            // Built in a static block after PARSER, so the default exists before any caller can
            // reach it; all its strings are empty and both longs zero.
            DEFAULT_INSTANCE = new UserCandleMap();
        }

        /**
         * <code>int64 marketId = 1;</code>
         */
        private long marketId_;
        /**
         * <code>string symbol = 2;</code>
         */
        private volatile Object symbol_;
        /**
         * <code>string anchor = 3;</code>
         */
        private volatile Object anchor_;
        /**
         * <code>string period = 4;</code>
         */
        private volatile Object period_;
        /**
         * <code>string language = 5;</code>
         */
        private volatile Object language_;
        /**
         * <code>int64 time = 6;</code>
         */
        private long time_;
        /**
         * <code>string legal_currency = 7;</code>
         */
        private volatile Object legalCurrency_;
        /**
         * <code>string platform = 8;</code>
         */
        private volatile Object platform_;
        /**
         * Cache for isInitialized: -1 means not yet computed and 1 means computed as true.
         */
        private byte memoizedIsInitialized = -1;

        // Use UserCandleMap.newBuilder() to construct.
        private UserCandleMap(GeneratedMessageV3.Builder<?> builder) {
            // Used by Builder.buildPartial, which passes itself here and then assigns every field
            // of the new instance directly.
            super(builder);
        }

        /**
         * Sets each string field to empty so no getter ever meets null; the two long fields keep
         * Java's zero default.
         */
        private UserCandleMap() {
            symbol_ = "";
            anchor_ = "";
            period_ = "";
            language_ = "";
            legalCurrency_ = "";
            platform_ = "";
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Hands back the shared empty set on each call, so this message never reports unknown
            // fields, whatever the input held.
            return UnknownFieldSet.getDefaultInstance();
        }

        private UserCandleMap(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // this() runs first, so any field missing from the input keeps its empty or zero
            // default.
            this();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which stops the loop; every other tag
                    // is (field number << 3) | wire type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 = (1 << 3) | 0: marketId, a varint; if the field appears twice the
                        // later value overwrites the earlier one.
                        case 8: {

                            marketId_ = input.readInt64();
                            break;
                        }
                        // Tag 18 = (2 << 3) | 2: symbol, length-delimited; readStringRequireUtf8
                        // throws on invalid UTF-8, so only valid text is stored.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            symbol_ = s;
                            break;
                        }
                        // Tag 26 = (3 << 3) | 2: anchor, decoded to a String straight away rather
                        // than kept as bytes.
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            anchor_ = s;
                            break;
                        }
                        // Tag 34 = (4 << 3) | 2: period.
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            period_ = s;
                            break;
                        }
                        // Tag 42 = (5 << 3) | 2: language.
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            language_ = s;
                            break;
                        }
                        // Tag 48 = (6 << 3) | 0: time, the second varint field.
                        case 48: {

                            time_ = input.readInt64();
                            break;
                        }
                        // Tag 58 = (7 << 3) | 2: legal_currency.
                        case 58: {
                            String s = input.readStringRequireUtf8();

                            legalCurrency_ = s;
                            break;
                        }
                        // Tag 66 = (8 << 3) | 2: platform, the last declared field.
                        case 66: {
                            String s = input.readStringRequireUtf8();

                            platform_ = s;
                            break;
                        }
                        default: {
                            // Unknown fields are skipped, not kept
                            if (!input.skipField(tag)) {
                                // skipField returns false on an end-group tag, which ends the loop
                                // just as end of input would.
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the fields read so far, so Builder.mergeFrom can still merge them
                // before the exception leaves.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps plain I/O failures so this constructor throws only
                // InvalidProtocolBufferException; the builder's unwrapIOException later recovers
                // the original IOException.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor the outer static block looked up at index 0.
            return Candle.internal_static_com_welvivia_mytoken_proto_UserCandleMap_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized resolves the reflective accessors against the
            // message and Builder classes on first use and returns the same table afterwards.
            return Candle.internal_static_com_welvivia_mytoken_proto_UserCandleMap_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            UserCandleMap.class, Builder.class);
        }

        /**
         * <code>int64 marketId = 1;</code>
         *
         * @return The marketId.
         */
        @Override
        public long getMarketId() {
            return marketId_;
        }

        /**
         * <code>string symbol = 2;</code>
         *
         * @return The symbol.
         */
        @Override
        public String getSymbol() {
            // The field holds a String or a ByteString; a ByteString is decoded once and the
            // String stored back in place, so later calls return it directly. Two threads racing
            // here both store the same text.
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

        /**
         * <code>string symbol = 2;</code>
         *
         * @return The bytes for symbol.
         */
        @Override
        public ByteString
        getSymbolBytes() {
            // Reverse of getSymbol: a String is encoded to UTF-8 once and replaced by the
            // ByteString, so writeTo and getSerializedSize, which both call this, encode at most
            // once per message.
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
         * <code>string anchor = 3;</code>
         *
         * @return The anchor.
         */
        @Override
        public String getAnchor() {
            // Same lazy decode as getSymbol, applied to anchor.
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

        /**
         * <code>string anchor = 3;</code>
         *
         * @return The bytes for anchor.
         */
        @Override
        public ByteString
        getAnchorBytes() {
            // Caches the UTF-8 form of anchor; an empty anchor gives an empty ByteString, which
            // writeTo treats as unset.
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
         * <code>string period = 4;</code>
         *
         * @return The period.
         */
        @Override
        public String getPeriod() {
            // Decodes period on first String access and keeps the String.
            Object ref = period_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                period_ = s;
                return s;
            }
        }

        /**
         * <code>string period = 4;</code>
         *
         * @return The bytes for period.
         */
        @Override
        public ByteString
        getPeriodBytes() {
            // Encodes period once and keeps the bytes for later writes.
            Object ref = period_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                period_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string language = 5;</code>
         *
         * @return The language.
         */
        @Override
        public String getLanguage() {
            // Lazy String view of language; both stored forms describe the same text.
            Object ref = language_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                language_ = s;
                return s;
            }
        }

        /**
         * <code>string language = 5;</code>
         *
         * @return The bytes for language.
         */
        @Override
        public ByteString
        getLanguageBytes() {
            // Lazy byte view of language, used by writeTo to test for emptiness and to write.
            Object ref = language_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                language_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>int64 time = 6;</code>
         *
         * @return The time.
         */
        @Override
        public long getTime() {
            return time_;
        }

        /**
         * <code>string legal_currency = 7;</code>
         *
         * @return The legalCurrency.
         */
        @Override
        public String getLegalCurrency() {
            // Lazy String view of legal_currency.
            Object ref = legalCurrency_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                legalCurrency_ = s;
                return s;
            }
        }

        /**
         * <code>string legal_currency = 7;</code>
         *
         * @return The bytes for legalCurrency.
         */
        @Override
        public ByteString
        getLegalCurrencyBytes() {
            // Byte view of legal_currency, cached after the first conversion.
            Object ref = legalCurrency_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                legalCurrency_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string platform = 8;</code>
         *
         * @return The platform.
         */
        @Override
        public String getPlatform() {
            // Lazy String view of platform.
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

        /**
         * <code>string platform = 8;</code>
         *
         * @return The bytes for platform.
         */
        @Override
        public ByteString
        getPlatformBytes() {
            // Byte view of platform, cached after the first conversion.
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

        @Override
        public final boolean isInitialized() {
            // Returns the cached answer once it has been computed.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // There are no required fields to check, so the result is true and is cached as 1 for
            // later calls.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields go out in field-number order, and each field equal to its default (0 or an
            // empty string) is skipped, so an all-default message encodes to zero bytes and a
            // reader cannot tell unset from default.
            if (marketId_ != 0L) {
                output.writeInt64(1, marketId_);
            }
            // getSymbolBytes caches the UTF-8 bytes, so writeString below writes the stored
            // ByteString without encoding again.
            if (!getSymbolBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, symbol_);
            }
            if (!getAnchorBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, anchor_);
            }
            if (!getPeriodBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, period_);
            }
            if (!getLanguageBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, language_);
            }
            // time follows the same zero-skipping rule as marketId.
            if (time_ != 0L) {
                output.writeInt64(6, time_);
            }
            if (!getLegalCurrencyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, legalCurrency_);
            }
            if (!getPlatformBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, platform_);
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1; the message never changes after construction, so the
            // first computed size is cached and returned on every later call.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Example: marketId 5 adds computeInt64Size(1, 5) = 1 tag byte + 1 varint byte = 2; a
            // negative int64 always takes 10 varint bytes, so -1 adds 11.
            if (marketId_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, marketId_);
            }
            // A string costs tag + length varint + UTF-8 bytes, so symbol "abc" adds 1 + 1 + 3 =
            // 5; the checks mirror writeTo so the size matches what is written.
            if (!getSymbolBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, symbol_);
            }
            if (!getAnchorBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, anchor_);
            }
            if (!getPeriodBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, period_);
            }
            if (!getLanguageBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, language_);
            }
            if (time_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(6, time_);
            }
            if (!getLegalCurrencyBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(7, legalCurrency_);
            }
            if (!getPlatformBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, platform_);
            }
            // Caches the total for later calls; an all-default message caches 0.
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // A different type falls back to the base comparison instead of returning false
            // outright.
            if (!(obj instanceof UserCandleMap)) {
                return super.equals(obj);
            }
            UserCandleMap other = (UserCandleMap) obj;

            // Compares decoded String values, so one side holding a ByteString and the other a
            // String still match when the text is the same.
            if (getMarketId()
                    != other.getMarketId()) return false;
            if (!getSymbol()
                    .equals(other.getSymbol())) return false;
            if (!getAnchor()
                    .equals(other.getAnchor())) return false;
            if (!getPeriod()
                    .equals(other.getPeriod())) return false;
            if (!getLanguage()
                    .equals(other.getLanguage())) return false;
            if (getTime()
                    != other.getTime()) return false;
            if (!getLegalCurrency()
                    .equals(other.getLegalCurrency())) return false;
            if (!getPlatform()
                    .equals(other.getPlatform())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // memoizedHashCode 0 means not yet computed; a hash that happens to be 0 is simply
            // recomputed on each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41 and mixes in the descriptor; each field then multiplies by 37 and adds
            // its field number, then by 53 and adds its value hash, so the same value in another
            // field gives a different result.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + MARKETID_FIELD_NUMBER;
            // Internal.hashLong folds the 64-bit value into an int, the same way Long.hashCode
            // does.
            hash = (53 * hash) + Internal.hashLong(
                    getMarketId());
            hash = (37 * hash) + SYMBOL_FIELD_NUMBER;
            hash = (53 * hash) + getSymbol().hashCode();
            hash = (37 * hash) + ANCHOR_FIELD_NUMBER;
            hash = (53 * hash) + getAnchor().hashCode();
            hash = (37 * hash) + PERIOD_FIELD_NUMBER;
            hash = (53 * hash) + getPeriod().hashCode();
            hash = (37 * hash) + LANGUAGE_FIELD_NUMBER;
            hash = (53 * hash) + getLanguage().hashCode();
            hash = (37 * hash) + TIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTime());
            hash = (37 * hash) + LEGAL_CURRENCY_FIELD_NUMBER;
            hash = (53 * hash) + getLegalCurrency().hashCode();
            hash = (37 * hash) + PLATFORM_FIELD_NUMBER;
            hash = (53 * hash) + getPlatform().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            // Stored for reuse, which holds only because no field changes after construction.
            memoizedHashCode = hash;
            return hash;
        }

        public static UserCandleMap parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // ByteString and byte[] overloads throw InvalidProtocolBufferException for malformed
            // input or an uninitialized result.
            return PARSER.parseFrom(data);
        }

        public static UserCandleMap parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The registry is passed through to the parser even though the parse code here never
            // looks anything up in it.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserCandleMap parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserCandleMap parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserCandleMap parseFrom(InputStream input)
                throws IOException {
            // Stream overloads go through parseWithIOException, which rethrows an underlying
            // IOException as itself instead of wrapped.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static UserCandleMap parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Delimited form reads a varint length and then exactly that many bytes, so several
         * messages can share one stream; at end of stream it returns null instead of a message.
         */
        public static UserCandleMap parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static UserCandleMap parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserCandleMap parseFrom(
                CodedInputStream input)
                throws IOException {
            // Reads from a CodedInputStream the caller already positioned, for example inside a
            // larger message.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static UserCandleMap parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // The default instance's toBuilder returns a fresh Builder without a merge.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserCandleMap prototype) {
            // Copies only prototype's non-default fields; the others stay at the builder's
            // defaults, which are the same values.
            return DEFAULT_INSTANCE.toBuilder()
                                   .mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The identity check skips a merge for the default instance, since merging it would
            // copy nothing.
            return (this == DEFAULT_INSTANCE)
                   ? new Builder() :
                   new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // Builder wired to a parent builder, used when this message is edited as a nested
            // field so changes reach the parent through onChanged.
            Builder builder = new Builder(parent);
            return builder;
        }

        public static UserCandleMap getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserCandleMap> parser() {
            return PARSER;
        }

        @Override
        public Parser<UserCandleMap> getParserForType() {
            return PARSER;
        }

        @Override
        public UserCandleMap getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code com.welvivia.mytoken.proto.UserCandleMap}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                UserCandleMapOrBuilder {
            /**
             * <code>int64 marketId = 1;</code>
             */
            private long marketId_;

            /**
             * <code>string symbol = 2;</code>
             */
            private Object symbol_ = "";

            /**
             * <code>string anchor = 3;</code>
             */
            private Object anchor_ = "";

            /**
             * <code>string period = 4;</code>
             */
            private Object period_ = "";

            /**
             * <code>string language = 5;</code>
             */
            private Object language_ = "";

            /**
             * <code>int64 time = 6;</code>
             */
            private long time_;

            /**
             * <code>string legal_currency = 7;</code>
             */
            private Object legalCurrency_ = "";

            /**
             * <code>string platform = 8;</code>
             */
            private Object platform_ = "";

            // Construct using com.welvivia.mytoken.proto.Candle.UserCandleMap.newBuilder()
            private Builder() {
                // Runs for both constructors; the branch in that method has no body for this type.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                // The parent passed here receives change notices when this builder is edited.
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return Candle.internal_static_com_welvivia_mytoken_proto_UserCandleMap_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Same table as the message uses, so reflective access works on the builder too.
                return Candle.internal_static_com_welvivia_mytoken_proto_UserCandleMap_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                UserCandleMap.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // super.clear() resets base-class state first; each field then goes back to its
                // default-instance value.
                super.clear();
                marketId_ = 0L;

                symbol_ = "";

                anchor_ = "";

                period_ = "";

                language_ = "";

                time_ = 0L;

                legalCurrency_ = "";

                platform_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Candle.internal_static_com_welvivia_mytoken_proto_UserCandleMap_descriptor;
            }

            @Override
            public UserCandleMap getDefaultInstanceForType() {
                return UserCandleMap.getDefaultInstance();
            }

            @Override
            public UserCandleMap build() {
                // build() adds the isInitialized check to buildPartial; with no required fields
                // the result is initialized, so the exception path is not taken for this type.
                UserCandleMap result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public UserCandleMap buildPartial() {
                // Copies references only; String and ByteString cannot change, so later setter
                // calls on this builder replace the builder's reference and leave the built
                // message untouched.
                UserCandleMap result = new UserCandleMap(this);
                result.marketId_ = marketId_;
                result.symbol_ = symbol_;
                result.anchor_ = anchor_;
                result.period_ = period_;
                result.language_ = language_;
                result.time_ = time_;
                result.legalCurrency_ = legalCurrency_;
                result.platform_ = platform_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // Descriptor-based edits use the base implementation, which reaches the typed
                // setters through the accessor table.
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Typed fast path for the same type; any other Message goes through the base
                // merge, which matches fields by descriptor.
                if (other instanceof UserCandleMap) {
                    return mergeFrom((UserCandleMap) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(UserCandleMap other) {
                // Merging the default instance changes nothing, so it returns early without
                // calling onChanged.
                if (other == UserCandleMap.getDefaultInstance())
                    return this;
                // Only values different from the default overwrite: merging an other with marketId
                // 0 keeps this builder's marketId, so merging can never clear a field.
                if (other.getMarketId() != 0L) {
                    setMarketId(other.getMarketId());
                }
                // getSymbol() has just cached a String in other.symbol_, so the copied object is
                // that String and no second decode is needed.
                if (!other.getSymbol().isEmpty()) {
                    symbol_ = other.symbol_;
                    onChanged();
                }
                if (!other.getAnchor().isEmpty()) {
                    anchor_ = other.anchor_;
                    onChanged();
                }
                if (!other.getPeriod().isEmpty()) {
                    period_ = other.period_;
                    onChanged();
                }
                if (!other.getLanguage().isEmpty()) {
                    language_ = other.language_;
                    onChanged();
                }
                // time follows the same rule as marketId; an other with time 0 leaves the current
                // value.
                if (other.getTime() != 0L) {
                    setTime(other.getTime());
                }
                if (!other.getLegalCurrency().isEmpty()) {
                    legalCurrency_ = other.legalCurrency_;
                    onChanged();
                }
                if (!other.getPlatform().isEmpty()) {
                    platform_ = other.platform_;
                    onChanged();
                }
                // Called once more unconditionally, so even a merge that copied nothing notifies a
                // parent builder.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No required fields, so a builder counts as complete in any state.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Starts null so the finally block can tell whether anything was read, complete or
                // partial.
                UserCandleMap parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the partial message attached to the exception is kept for
                    // the merge below; example: marketId followed by a cut-off symbol leaves
                    // marketId merged into this builder.
                    parsedMessage = (UserCandleMap) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the original IOException when the parser had
                    // wrapped one, otherwise the parse exception itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        // Runs on success and on failure alike, so this builder ends up with every
                        // field that was read.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>int64 marketId = 1;</code>
             *
             * @return The marketId.
             */
            @Override
            public long getMarketId() {
                return marketId_;
            }

            /**
             * <code>int64 marketId = 1;</code>
             *
             * @param value The marketId to set.
             * @return This builder for chaining.
             */
            public Builder setMarketId(long value) {

                // Accepts any long, including 0, which writeTo then leaves out of the encoding.
                marketId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 marketId = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMarketId() {

                // Zero is the default, so after this the field is not written.
                marketId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>string symbol = 2;</code>
             *
             * @return The symbol.
             */
            public String getSymbol() {
                // The builder keeps the same String-or-ByteString scheme as the message; a
                // ByteString set through setSymbolBytes is decoded here and cached.
                Object ref = symbol_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    symbol_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string symbol = 2;</code>
             *
             * @return The bytes for symbol.
             */
            public ByteString
            getSymbolBytes() {
                // Encodes a String once and keeps the ByteString for later calls.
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
             * <code>string symbol = 2;</code>
             *
             * @param value The symbol to set.
             * @return This builder for chaining.
             */
            public Builder setSymbol(
                    String value) {
                // Null is rejected; clearSymbol is the way to reset the field.
                if (value == null) {
                    throw new NullPointerException();
                }

                symbol_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string symbol = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSymbol() {

                // The default instance's symbol is empty, so this resets to the empty string,
                // which writeTo omits.
                symbol_ = getDefaultInstance().getSymbol();
                onChanged();
                return this;
            }

            /**
             * <code>string symbol = 2;</code>
             *
             * @param value The bytes for symbol to set.
             * @return This builder for chaining.
             */
            public Builder setSymbolBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not
                // valid UTF-8, so every stored symbol can be decoded by getSymbol.
                checkByteStringIsUtf8(value);

                symbol_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string anchor = 3;</code>
             *
             * @return The anchor.
             */
            public String getAnchor() {
                // Lazy decode of anchor inside the builder; the converted String replaces the
                // bytes.
                Object ref = anchor_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    anchor_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string anchor = 3;</code>
             *
             * @return The bytes for anchor.
             */
            public ByteString
            getAnchorBytes() {
                // Lazy encode of anchor inside the builder.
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
             * <code>string anchor = 3;</code>
             *
             * @param value The anchor to set.
             * @return This builder for chaining.
             */
            public Builder setAnchor(
                    String value) {
                // A null anchor is refused with NullPointerException; the empty string is accepted
                // and means unset on the wire.
                if (value == null) {
                    throw new NullPointerException();
                }

                anchor_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string anchor = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAnchor() {

                // Resets anchor to the default instance's empty value.
                anchor_ = getDefaultInstance().getAnchor();
                onChanged();
                return this;
            }

            /**
             * <code>string anchor = 3;</code>
             *
             * @param value The bytes for anchor to set.
             * @return This builder for chaining.
             */
            public Builder setAnchorBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Only valid UTF-8 may be stored as anchor bytes.
                checkByteStringIsUtf8(value);

                anchor_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string period = 4;</code>
             *
             * @return The period.
             */
            public String getPeriod() {
                // Builder-side decode of period, cached as a String.
                Object ref = period_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    period_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string period = 4;</code>
             *
             * @return The bytes for period.
             */
            public ByteString
            getPeriodBytes() {
                // Builder-side encode of period, cached as bytes.
                Object ref = period_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    period_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string period = 4;</code>
             *
             * @param value The period to set.
             * @return This builder for chaining.
             */
            public Builder setPeriod(
                    String value) {
                // Null is refused; no other check is made on the period text.
                if (value == null) {
                    throw new NullPointerException();
                }

                period_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string period = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPeriod() {

                // Puts period back to empty.
                period_ = getDefaultInstance().getPeriod();
                onChanged();
                return this;
            }

            /**
             * <code>string period = 4;</code>
             *
             * @param value The bytes for period to set.
             * @return This builder for chaining.
             */
            public Builder setPeriodBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects period bytes that are not UTF-8 before storing them.
                checkByteStringIsUtf8(value);

                period_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string language = 5;</code>
             *
             * @return The language.
             */
            public String getLanguage() {
                // Builder-side decode of language.
                Object ref = language_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    language_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string language = 5;</code>
             *
             * @return The bytes for language.
             */
            public ByteString
            getLanguageBytes() {
                // Builder-side encode of language.
                Object ref = language_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    language_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string language = 5;</code>
             *
             * @param value The language to set.
             * @return This builder for chaining.
             */
            public Builder setLanguage(
                    String value) {
                // Null is refused; the text is stored as given.
                if (value == null) {
                    throw new NullPointerException();
                }

                language_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string language = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLanguage() {

                // Puts language back to empty.
                language_ = getDefaultInstance().getLanguage();
                onChanged();
                return this;
            }

            /**
             * <code>string language = 5;</code>
             *
             * @param value The bytes for language to set.
             * @return This builder for chaining.
             */
            public Builder setLanguageBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects language bytes that are not UTF-8.
                checkByteStringIsUtf8(value);

                language_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 time = 6;</code>
             *
             * @return The time.
             */
            @Override
            public long getTime() {
                return time_;
            }

            /**
             * <code>int64 time = 6;</code>
             *
             * @param value The time to set.
             * @return This builder for chaining.
             */
            public Builder setTime(long value) {

                // Any long is stored, including negatives, which cost 10 varint bytes on the wire.
                time_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 time = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTime() {

                // Resets time to 0, the value that is left out of the encoding.
                time_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>string legal_currency = 7;</code>
             *
             * @return The legalCurrency.
             */
            public String getLegalCurrency() {
                // Builder-side decode of legal_currency.
                Object ref = legalCurrency_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    legalCurrency_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string legal_currency = 7;</code>
             *
             * @return The bytes for legalCurrency.
             */
            public ByteString
            getLegalCurrencyBytes() {
                // Builder-side encode of legal_currency.
                Object ref = legalCurrency_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    legalCurrency_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string legal_currency = 7;</code>
             *
             * @param value The legalCurrency to set.
             * @return This builder for chaining.
             */
            public Builder setLegalCurrency(
                    String value) {
                // Null is refused; the text is stored as given.
                if (value == null) {
                    throw new NullPointerException();
                }

                legalCurrency_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string legal_currency = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLegalCurrency() {

                // Puts legal_currency back to empty.
                legalCurrency_ = getDefaultInstance().getLegalCurrency();
                onChanged();
                return this;
            }

            /**
             * <code>string legal_currency = 7;</code>
             *
             * @param value The bytes for legalCurrency to set.
             * @return This builder for chaining.
             */
            public Builder setLegalCurrencyBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects legal_currency bytes that are not UTF-8.
                checkByteStringIsUtf8(value);

                legalCurrency_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string platform = 8;</code>
             *
             * @return The platform.
             */
            public String getPlatform() {
                // Builder-side decode of platform.
                Object ref = platform_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    platform_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string platform = 8;</code>
             *
             * @return The bytes for platform.
             */
            public ByteString
            getPlatformBytes() {
                // Builder-side encode of platform.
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

            /**
             * <code>string platform = 8;</code>
             *
             * @param value The platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatform(
                    String value) {
                // Null is refused; the text is stored as given.
                if (value == null) {
                    throw new NullPointerException();
                }

                platform_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string platform = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPlatform() {

                // Puts platform back to empty.
                platform_ = getDefaultInstance().getPlatform();
                onChanged();
                return this;
            }

            /**
             * <code>string platform = 8;</code>
             *
             * @param value The bytes for platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatformBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects platform bytes that are not UTF-8.
                checkByteStringIsUtf8(value);

                platform_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Ignores the given set and returns this builder unchanged, so unknown fields
                // never reach a built UserCandleMap.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Also ignores its argument, so merging unknown fields has no effect.
                return this;
            }
        }

    }

    /**
     * Protobuf type {@code com.welvivia.mytoken.proto.CandleResponseMessage}
     */
    public static final class CandleResponseMessage extends
            GeneratedMessageV3 implements
            CandleResponseMessageOrBuilder {
        /**
         * Field numbers of the repeated kline list and the single detail message, used as wire
         * tags and in hashCode.
         */
        public static final int KLINE_FIELD_NUMBER = 1;
        public static final int DETAIL_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private static final CandleResponseMessage DEFAULT_INSTANCE;
        private static final Parser<CandleResponseMessage>
                PARSER = new AbstractParser<CandleResponseMessage>() {
            @Override
            public CandleResponseMessage parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CandleResponseMessage(input, extensionRegistry);
            }
        };

        static {
            // Default instance: an empty kline list and no detail.
            DEFAULT_INSTANCE = new CandleResponseMessage();
        }

        /**
         * Set to 0 by buildPartial and not read elsewhere in this class.
         */
        private int bitField0_;
        /**
         * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
         */
        private List<CandleKlineData> kline_;
        /**
         * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
         */
        private CandleDetail detail_;
        /**
         * Cache for isInitialized, -1 until first computed.
         */
        private byte memoizedIsInitialized = -1;

        // Use CandleResponseMessage.newBuilder() to construct.
        private CandleResponseMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private CandleResponseMessage() {
            // Starts with the shared immutable empty list; the parse constructor replaces it with
            // an ArrayList only when the first kline entry arrives.
            kline_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Always the shared empty set, as for the other message types.
            return UnknownFieldSet.getDefaultInstance();
        }

        private CandleResponseMessage(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // this() sets kline_ to the empty list; detail_ stays null, which means unset.
            this();
            // Bit 1 records whether this parse has replaced kline_ with its own ArrayList.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 = (1 << 3) | 2: one embedded CandleKlineData; each occurrence
                        // appends, so N entries on the wire give N list items in wire order.
                        case 10: {
                            // The first entry swaps the immutable empty list for a growable one;
                            // later entries reuse it.
                            if (((mutable_bitField0_ & 1) != 1)) {
                                kline_ = new ArrayList<CandleKlineData>();
                                mutable_bitField0_ |= 1;
                            }
                            kline_.add(
                                    input.readMessage(CandleKlineData.parser(), extensionRegistry));
                            break;
                        }
                        // Tag 18 = (2 << 3) | 2: detail; if it appears more than once, the later
                        // copy is merged into the earlier one, so fields set in the later copy win
                        // and the others survive.
                        case 18: {
                            CandleDetail.Builder subBuilder = null;
                            if (detail_ != null) {
                                subBuilder = detail_.toBuilder();
                            }
                            detail_ = input.readMessage(CandleDetail.parser(), extensionRegistry);
                            // buildPartial rather than build, so no initialization check
                            // interrupts the parse.
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(detail_);
                                detail_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        default: {
                            // Unknown fields are skipped, not kept
                            if (!input.skipField(tag)) {
                                // An end-group tag ends the loop here too.
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message may hold a mutable kline_ until the finally block below
                // wraps it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Only a list created by this parse is wrapped; wrapping runs in finally so even
                // an unfinished message never exposes a mutable list.
                if (((mutable_bitField0_ & 1) == 1)) {
                    kline_ = Collections.unmodifiableList(kline_);
                }
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Descriptor found at index 1 in the outer static block.
            return Candle.internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_descriptor;
        }

        public static CandleResponseMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CandleResponseMessage> parser() {
            return PARSER;
        }

        public static CandleResponseMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses bytes into a response; a malformed nested kline or detail fails the whole
            // parse.
            return PARSER.parseFrom(data);
        }

        public static CandleResponseMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CandleResponseMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CandleResponseMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CandleResponseMessage parseFrom(InputStream input)
                throws IOException {
            // Stream overload; the original IOException reaches the caller unwrapped.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CandleResponseMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CandleResponseMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            // Length-prefixed read; returns null when the stream is already at its end.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static CandleResponseMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CandleResponseMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CandleResponseMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Empty builder started from the default instance.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CandleResponseMessage prototype) {
            // Builder preloaded with prototype's klines and detail through the typed merge.
            return DEFAULT_INSTANCE.toBuilder()
                                   .mergeFrom(prototype);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Reflective accessor table for kline and detail, resolved on first use.
            return Candle.internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CandleResponseMessage.class, Builder.class);
        }

        /**
         * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
         */
        @Override
        public List<CandleKlineData> getKlineList() {
            // Returns the internal list itself; it is always unmodifiable (the empty default, a
            // list wrapped after a parse, or a list wrapped by a builder), so callers cannot
            // change the message through it.
            return kline_;
        }

        /**
         * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
         */
        @Override
        public List<?
                extends CandleKlineDataOrBuilder>
        getKlineOrBuilderList() {
            // Same list, typed as read-only views; each CandleKlineData is its own
            // CandleKlineDataOrBuilder.
            return kline_;
        }

        /**
         * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
         */
        @Override
        public int getKlineCount() {
            // 0 for the default instance.
            return kline_.size();
        }

        /**
         * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
         */
        @Override
        public CandleKlineData getKline(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
            return kline_.get(index);
        }

        /**
         * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
         */
        @Override
        public CandleKlineDataOrBuilder getKlineOrBuilder(
                int index) {
            return kline_.get(index);
        }

        /**
         * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
         *
         * @return Whether the detail field is set.
         */
        @Override
        public boolean hasDetail() {
            // Presence is tracked by null rather than by value, so a detail set to an all-empty
            // CandleDetail still counts as present and is written.
            return detail_ != null;
        }

        /**
         * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
         *
         * @return The detail.
         */
        @Override
        public CandleDetail getDetail() {
            // Never returns null: an unset detail reads as the default instance, so hasDetail is
            // the only way to tell the two apart.
            return detail_ == null ? CandleDetail.getDefaultInstance() : detail_;
        }

        /**
         * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
         */
        @Override
        public CandleDetailOrBuilder getDetailOrBuilder() {
            // The message itself serves as its own read view.
            return getDetail();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // No required fields in this message or in its nested types, so the first check stores
            // 1.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Each kline entry goes out as its own field-1 record, in list order; an empty list
            // writes nothing.
            for (int i = 0; i < kline_.size(); i++) {
                output.writeMessage(1, kline_.get(i));
            }
            // Written whenever set, even if every field inside is default, which then encodes as
            // tag 18 followed by a zero length.
            if (detail_ != null) {
                output.writeMessage(2, getDetail());
            }
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call, like the other message types.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Example: one kline with only time 1 costs computeMessageSize(1, ...) = 1 tag + 1
            // length + 2 body bytes = 4.
            for (int i = 0; i < kline_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, kline_.get(i));
            }
            // An unset detail adds nothing; a set but empty one adds 2 bytes, tag and zero length.
            if (detail_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(2, getDetail());
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CandleResponseMessage)) {
                return super.equals(obj);
            }
            CandleResponseMessage other = (CandleResponseMessage) obj;

            // List equality compares entries pairwise in order, so the same klines in another
            // order are not equal.
            if (!getKlineList()
                    .equals(other.getKlineList())) return false;
            // Presence must match first, so an unset detail and an explicit default detail are
            // unequal.
            if (hasDetail() != other.hasDetail()) return false;
            if (hasDetail()) {
                if (!getDetail()
                        .equals(other.getDetail())) return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            // An empty list and an absent detail add nothing, so those parts mix into the hash
            // only when present.
            if (getKlineCount() > 0) {
                hash = (37 * hash) + KLINE_FIELD_NUMBER;
                hash = (53 * hash) + getKlineList().hashCode();
            }
            if (hasDetail()) {
                hash = (37 * hash) + DETAIL_FIELD_NUMBER;
                hash = (53 * hash) + getDetail().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // A fresh builder for the default instance, otherwise one preloaded by mergeFrom.
            return (this == DEFAULT_INSTANCE)
                   ? new Builder() :
                   new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // Builder linked to a parent builder for nested editing.
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public CandleResponseMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<CandleResponseMessage> getParserForType() {
            return PARSER;
        }

        /**
         * Protobuf type {@code com.welvivia.mytoken.proto.CandleResponseMessage}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                CandleResponseMessageOrBuilder {
            /**
             * Bit 0 set means kline_ is an ArrayList owned by this builder and may be changed in
             * place; clear means it may be shared with a built message or another message and must
             * be copied before any change.
             */
            private int bitField0_;

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            private List<CandleKlineData> kline_ =
                    Collections.emptyList();
            /**
             * Created only when nested builders are asked for or the runtime flag forces it; from
             * then on it owns the list and kline_ is null.
             */
            private RepeatedFieldBuilderV3<
                    CandleKlineData, CandleKlineData.Builder, CandleKlineDataOrBuilder> klineBuilder_;

            /**
             * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
             */
            private CandleDetail detail_;
            /**
             * Same arrangement for detail: once it exists, detail_ is null and this holds the
             * value.
             */
            private SingleFieldBuilderV3<
                    CandleDetail, CandleDetail.Builder, CandleDetailOrBuilder> detailBuilder_;

            // Construct using com.welvivia.mytoken.proto.Candle.CandleResponseMessage.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return Candle.internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Candle.internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CandleResponseMessage.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    // With the runtime flag on, the list builder is made up front, so kline_ is
                    // null from the start.
                    getKlineFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                // Resets base-class state before the fields.
                super.clear();
                // Without a list builder the list falls back to the shared empty list and
                // ownership is cleared; with one, that builder is cleared instead.
                if (klineBuilder_ == null) {
                    kline_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    klineBuilder_.clear();
                }
                // Both branches end with detail unset; the detail builder is dropped rather than
                // cleared, so a later getDetailBuilder starts fresh.
                if (detailBuilder_ == null) {
                    detail_ = null;
                } else {
                    detail_ = null;
                    detailBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Candle.internal_static_com_welvivia_mytoken_proto_CandleResponseMessage_descriptor;
            }

            @Override
            public CandleResponseMessage getDefaultInstanceForType() {
                return CandleResponseMessage.getDefaultInstance();
            }

            @Override
            public CandleResponseMessage build() {
                // The initialization check cannot fail, as no field is required.
                CandleResponseMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CandleResponseMessage buildPartial() {
                CandleResponseMessage result = new CandleResponseMessage(this);
                // Snapshot of the ownership bits taken before this method clears bit 0.
                int from_bitField0_ = bitField0_;
                if (klineBuilder_ == null) {
                    // An owned list is wrapped unmodifiable and the bit cleared, so the built
                    // message and this builder share it read-only and the next builder edit copies
                    // it first through ensureKlineIsMutable.
                    if (((from_bitField0_ & 1) == 1)) {
                        kline_ = Collections.unmodifiableList(kline_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.kline_ = kline_;
                } else {
                    // The list builder produces its own immutable list of built entries.
                    result.kline_ = klineBuilder_.build();
                }
                if (detailBuilder_ == null) {
                    result.detail_ = detail_;
                } else {
                    // Builds the nested detail from its builder; with no builder, the stored
                    // message or null is passed as is.
                    result.detail_ = detailBuilder_.build();
                }
                // The built message keeps no ownership bits.
                result.bitField0_ = 0;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // Descriptor-based edits reach the typed methods through the base class.
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Typed path for another response, which keeps the list-sharing shortcuts below.
                if (other instanceof CandleResponseMessage) {
                    return mergeFrom((CandleResponseMessage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(CandleResponseMessage other) {
                // Merging the default instance adds nothing and skips onChanged.
                if (other == CandleResponseMessage.getDefaultInstance())
                    return this;
                if (klineBuilder_ == null) {
                    // When this list is empty it adopts other's immutable list without copying and
                    // clears ownership; otherwise it copies into an owned list and appends, so
                    // merging 2 klines into 3 gives 5 with the original 3 first.
                    if (!other.kline_.isEmpty()) {
                        if (kline_.isEmpty()) {
                            kline_ = other.kline_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureKlineIsMutable();
                            kline_.addAll(other.kline_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.kline_.isEmpty()) {
                        // An empty list builder is thrown away and replaced by other's list, and a
                        // new one is made only if the runtime flag asks for it.
                        if (klineBuilder_.isEmpty()) {
                            klineBuilder_.dispose();
                            klineBuilder_ = null;
                            kline_ = other.kline_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            klineBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                    ? getKlineFieldBuilder() : null;
                        } else {
                            // A non-empty list builder appends other's entries after its own.
                            klineBuilder_.addAllMessages(other.kline_);
                        }
                    }
                }
                // detail is merged field by field through mergeDetail, not replaced.
                if (other.hasDetail()) {
                    mergeDetail(other.getDetail());
                }
                // Notifies a parent even when nothing was copied.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                CandleResponseMessage parsedMessage = null;
                try {
                    // Parse failures keep the partial result for the merge in the finally block.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CandleResponseMessage) e.getUnfinishedMessage();
                    // The original IOException, if any, is what the caller sees.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        // Partial or complete, whatever was read is merged, so klines read before
                        // an error stay in this builder.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureKlineIsMutable() {
                // Copy-on-write: the first change after sharing copies the list and sets bit 0;
                // example: after buildPartial, addKline copies the 3 shared entries into a new
                // list of 4 and the built message keeps 3.
                if (!((bitField0_ & 1) == 1)) {
                    kline_ = new ArrayList<CandleKlineData>(kline_);
                    bitField0_ |= 1;
                }
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            @Override
            public List<CandleKlineData> getKlineList() {
                // A read-only view, so callers cannot edit the owned list without going through
                // ensureKlineIsMutable.
                if (klineBuilder_ == null) {
                    return Collections.unmodifiableList(kline_);
                } else {
                    return klineBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            @Override
            public int getKlineCount() {
                // Counts whichever store is active, plain list or list builder.
                if (klineBuilder_ == null) {
                    return kline_.size();
                } else {
                    return klineBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            @Override
            public CandleKlineData getKline(int index) {
                if (klineBuilder_ == null) {
                    // Throws IndexOutOfBoundsException for an index outside the list.
                    return kline_.get(index);
                } else {
                    return klineBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public Builder setKline(
                    int index, CandleKlineData value) {
                if (klineBuilder_ == null) {
                    // Null is refused before any copy, so a failed call leaves the list untouched.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureKlineIsMutable();
                    // Replaces the entry at index; an index outside the list throws and the list
                    // keeps its size.
                    kline_.set(index, value);
                    onChanged();
                } else {
                    klineBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public Builder setKline(
                    int index, CandleKlineData.Builder builderForValue) {
                if (klineBuilder_ == null) {
                    ensureKlineIsMutable();
                    // builderForValue is built at once, so later edits to it do not reach this
                    // list.
                    kline_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    klineBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public Builder addKline(CandleKlineData value) {
                if (klineBuilder_ == null) {
                    // Null is refused before the list is copied.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureKlineIsMutable();
                    // Appends at the end, which is also the order writeTo later uses.
                    kline_.add(value);
                    onChanged();
                } else {
                    klineBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public Builder addKline(
                    int index, CandleKlineData value) {
                if (klineBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureKlineIsMutable();
                    // Inserts at index and shifts later entries right; index may equal the size to
                    // append.
                    kline_.add(index, value);
                    onChanged();
                } else {
                    klineBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public Builder addKline(
                    CandleKlineData.Builder builderForValue) {
                if (klineBuilder_ == null) {
                    ensureKlineIsMutable();
                    // Builds the given builder now and appends the result.
                    kline_.add(builderForValue.build());
                    onChanged();
                } else {
                    klineBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public Builder addKline(
                    int index, CandleKlineData.Builder builderForValue) {
                if (klineBuilder_ == null) {
                    ensureKlineIsMutable();
                    // Builds and inserts at the given position.
                    kline_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    klineBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public Builder addAllKline(
                    Iterable<? extends CandleKlineData> values) {
                if (klineBuilder_ == null) {
                    ensureKlineIsMutable();
                    // Copies each element of values into the owned list in iteration order.
                    AbstractMessageLite.Builder.addAll(
                            values, kline_);
                    onChanged();
                } else {
                    klineBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public Builder clearKline() {
                if (klineBuilder_ == null) {
                    // Falls back to the shared empty list and clears ownership, so nothing needs
                    // copying.
                    kline_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    klineBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public Builder removeKline(int index) {
                if (klineBuilder_ == null) {
                    ensureKlineIsMutable();
                    // Removes and shifts later entries left; the list is copied first if it was
                    // shared.
                    kline_.remove(index);
                    onChanged();
                } else {
                    klineBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public CandleKlineData.Builder getKlineBuilder(
                    int index) {
                // Switches the builder to list-builder mode for good, so all later list access
                // goes through klineBuilder_.
                return getKlineFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            @Override
            public CandleKlineDataOrBuilder getKlineOrBuilder(
                    int index) {
                if (klineBuilder_ == null) {
                    // In list mode entries are plain messages; in builder mode they may be live
                    // builders.
                    return kline_.get(index);
                } else {
                    return klineBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            @Override
            public List<
                    ? extends CandleKlineDataOrBuilder>
            getKlineOrBuilderList() {
                if (klineBuilder_ != null) {
                    // In builder mode the view reflects unfinished edits made through nested
                    // builders.
                    return klineBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(kline_);
                }
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public CandleKlineData.Builder addKlineBuilder() {
                // Appends a new default entry and returns its builder, whose later edits show up
                // in this list.
                return getKlineFieldBuilder().addBuilder(
                        CandleKlineData.getDefaultInstance());
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public CandleKlineData.Builder addKlineBuilder(
                    int index) {
                // Inserts a default entry at index and returns its builder.
                return getKlineFieldBuilder().addBuilder(
                        index, CandleKlineData.getDefaultInstance());
            }

            /**
             * <code>repeated .com.welvivia.mytoken.proto.CandleKlineData kline = 1;</code>
             */
            public List<CandleKlineData.Builder>
            getKlineBuilderList() {
                // Live builders for every entry; changes to them show in getKlineList.
                return getKlineFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    CandleKlineData, CandleKlineData.Builder, CandleKlineDataOrBuilder>
            getKlineFieldBuilder() {
                // Hands the current list and its ownership flag to the new list builder, so a
                // shared list is not modified in place.
                if (klineBuilder_ == null) {
                    klineBuilder_ = new RepeatedFieldBuilderV3<
                            CandleKlineData, CandleKlineData.Builder, CandleKlineDataOrBuilder>(
                            kline_,
                            ((bitField0_ & 1) == 1),
                            getParentForChildren(),
                            isClean());
                    // Nulled so no code path keeps using the list the builder now owns.
                    kline_ = null;
                }
                return klineBuilder_;
            }

            /**
             * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
             *
             * @return Whether the detail field is set.
             */
            @Override
            public boolean hasDetail() {
                // True once a detail builder exists even if nothing was set through it, because
                // getDetailBuilder creates one seeded with the default instance.
                return detailBuilder_ != null || detail_ != null;
            }

            /**
             * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
             *
             * @return The detail.
             */
            @Override
            public CandleDetail getDetail() {
                if (detailBuilder_ == null) {
                    // Never returns null; an unset detail reads as the default instance.
                    return detail_ == null ? CandleDetail.getDefaultInstance() : detail_;
                } else {
                    // Builds the current state of the nested builder.
                    return detailBuilder_.getMessage();
                }
            }

            /**
             * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
             */
            public Builder setDetail(CandleDetail value) {
                if (detailBuilder_ == null) {
                    // Null is refused; clearDetail is the way to unset.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // Replaces any earlier detail outright, without merging.
                    detail_ = value;
                    onChanged();
                } else {
                    detailBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
             */
            public Builder setDetail(
                    CandleDetail.Builder builderForValue) {
                if (detailBuilder_ == null) {
                    // Builds the given builder now; later edits to it do not reach this field.
                    detail_ = builderForValue.build();
                    onChanged();
                } else {
                    detailBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
             */
            public Builder mergeDetail(CandleDetail value) {
                if (detailBuilder_ == null) {
                    // Merges into an existing detail by building a combined copy; with none set,
                    // value is stored as is, so a current percent_change_range "a" merged with a
                    // value holding only anchor "b" keeps both.
                    if (detail_ != null) {
                        detail_ =
                                CandleDetail.newBuilder(detail_).mergeFrom(value).buildPartial();
                    } else {
                        detail_ = value;
                    }
                    onChanged();
                } else {
                    // In builder mode the nested builder performs the same field-by-field merge.
                    detailBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
             */
            public Builder clearDetail() {
                if (detailBuilder_ == null) {
                    // Unsets detail so hasDetail becomes false and writeTo omits it.
                    detail_ = null;
                    onChanged();
                } else {
                    // Drops the nested builder too, since hasDetail would otherwise stay true.
                    detail_ = null;
                    detailBuilder_ = null;
                }

                return this;
            }

            /**
             * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
             */
            public CandleDetail.Builder getDetailBuilder() {

                // onChanged runs before returning, since edits through the returned builder change
                // this message.
                onChanged();
                return getDetailFieldBuilder().getBuilder();
            }

            /**
             * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
             */
            @Override
            public CandleDetailOrBuilder getDetailOrBuilder() {
                if (detailBuilder_ != null) {
                    // Returns the live nested builder in builder mode.
                    return detailBuilder_.getMessageOrBuilder();
                } else {
                    // Otherwise the stored detail or, when unset, the default instance.
                    return detail_ == null ?
                           CandleDetail.getDefaultInstance() : detail_;
                }
            }

            /**
             * <code>.com.welvivia.mytoken.proto.CandleDetail detail = 2;</code>
             */
            private SingleFieldBuilderV3<
                    CandleDetail, CandleDetail.Builder, CandleDetailOrBuilder>
            getDetailFieldBuilder() {
                // Seeds the field builder with the current detail or the default instance, then
                // nulls detail_ so detailBuilder_ alone holds the value.
                if (detailBuilder_ == null) {
                    detailBuilder_ = new SingleFieldBuilderV3<
                            CandleDetail, CandleDetail.Builder, CandleDetailOrBuilder>(
                            getDetail(),
                            getParentForChildren(),
                            isClean());
                    detail_ = null;
                }
                return detailBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Ignores its argument; a built response has no unknown fields.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Ignores its argument as well.
                return this;
            }
        }

    }

    /**
     * Protobuf type {@code com.welvivia.mytoken.proto.CandleKlineData}
     */
    public static final class CandleKlineData extends
            GeneratedMessageV3 implements
            CandleKlineDataOrBuilder {
        /**
         * Field numbers of the six bar fields, used as wire tags and in hashCode.
         */
        public static final int TIME_FIELD_NUMBER = 1;
        public static final int OPEN_FIELD_NUMBER = 2;
        public static final int HIGH_FIELD_NUMBER = 3;
        public static final int LOW_FIELD_NUMBER = 4;
        public static final int CLOSE_FIELD_NUMBER = 5;
        public static final int VOLUMEFROM_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0L;
        private static final CandleKlineData DEFAULT_INSTANCE;
        private static final Parser<CandleKlineData>
                PARSER = new AbstractParser<CandleKlineData>() {
            @Override
            public CandleKlineData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CandleKlineData(input, extensionRegistry);
            }
        };

        static {
            // Default instance with time and all five doubles at 0.
            DEFAULT_INSTANCE = new CandleKlineData();
        }

        /**
         * <code>int64 time = 1;</code>
         */
        private long time_;
        /**
         * <code>double open = 2;</code>
         */
        private double open_;
        /**
         * <code>double high = 3;</code>
         */
        private double high_;
        /**
         * <code>double low = 4;</code>
         */
        private double low_;
        /**
         * <code>double close = 5;</code>
         */
        private double close_;
        /**
         * <code>double volumefrom = 6;</code>
         */
        private double volumefrom_;
        /**
         * Cache for isInitialized.
         */
        private byte memoizedIsInitialized = -1;

        // Use CandleKlineData.newBuilder() to construct.
        private CandleKlineData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * No string fields, so all-zero defaults need no setup.
         */
        private CandleKlineData() {
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Always the shared empty set.
            return UnknownFieldSet.getDefaultInstance();
        }

        private CandleKlineData(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every field starts at 0 and stays there unless its tag appears.
            this();
            try {
                boolean done = false;
                while (!done) {
                    // Doubles use wire type 1, fixed 8 bytes, so their tags end in binary 001.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 = (1 << 3) | 0: time as a varint.
                        case 8: {

                            time_ = input.readInt64();
                            break;
                        }
                        // Tag 17 = (2 << 3) | 1: open, read as a fixed 8-byte little-endian
                        // double.
                        case 17: {

                            open_ = input.readDouble();
                            break;
                        }
                        // Tag 25 = (3 << 3) | 1: high.
                        case 25: {

                            high_ = input.readDouble();
                            break;
                        }
                        // Tag 33 = (4 << 3) | 1: low.
                        case 33: {

                            low_ = input.readDouble();
                            break;
                        }
                        // Tag 41 = (5 << 3) | 1: close.
                        case 41: {

                            close_ = input.readDouble();
                            break;
                        }
                        // Tag 49 = (6 << 3) | 1: volumefrom, the last field of a bar.
                        case 49: {

                            volumefrom_ = input.readDouble();
                            break;
                        }
                        default: {
                            // Unknown fields are skipped, not kept
                            if (!input.skipField(tag)) {
                                // An end-group tag ends the loop.
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Fields read before the error go along with the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Descriptor found at index 2 in the outer static block.
            return Candle.internal_static_com_welvivia_mytoken_proto_CandleKlineData_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Accessor table for the six bar fields, resolved on first use.
            return Candle.internal_static_com_welvivia_mytoken_proto_CandleKlineData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CandleKlineData.class, Builder.class);
        }

        /**
         * <code>int64 time = 1;</code>
         *
         * @return The time.
         */
        @Override
        public long getTime() {
            return time_;
        }

        /**
         * <code>double open = 2;</code>
         *
         * @return The open.
         */
        @Override
        public double getOpen() {
            return open_;
        }

        /**
         * <code>double high = 3;</code>
         *
         * @return The high.
         */
        @Override
        public double getHigh() {
            return high_;
        }

        /**
         * <code>double low = 4;</code>
         *
         * @return The low.
         */
        @Override
        public double getLow() {
            return low_;
        }

        /**
         * <code>double close = 5;</code>
         *
         * @return The close.
         */
        @Override
        public double getClose() {
            return close_;
        }

        /**
         * <code>double volumefrom = 6;</code>
         *
         * @return The volumefrom.
         */
        @Override
        public double getVolumefrom() {
            return volumefrom_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Nothing is required, so the first check stores 1.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Time is skipped when 0, as for the other long fields.
            if (time_ != 0L) {
                output.writeInt64(1, time_);
            }
            // A double is skipped when it compares equal to 0D; -0.0 also compares equal, so it is
            // not written and reads back as 0.0, while NaN is unequal to 0D and is written.
            if (open_ != 0D) {
                output.writeDouble(2, open_);
            }
            // Same zero test for high.
            if (high_ != 0D) {
                output.writeDouble(3, high_);
            }
            // Same zero test for low.
            if (low_ != 0D) {
                output.writeDouble(4, low_);
            }
            // Same zero test for close.
            if (close_ != 0D) {
                output.writeDouble(5, close_);
            }
            // Same zero test for volumefrom.
            if (volumefrom_ != 0D) {
                output.writeDouble(6, volumefrom_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Example: time 1,600,000,000 needs a 5-byte varint, so 1 + 5 = 6 bytes; each non-zero
            // double adds 1 + 8 = 9, so a bar with all six fields set is 6 + 5 * 9 = 51 bytes.
            if (time_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, time_);
            }
            // A double's cost is fixed at 9 bytes whatever its value.
            if (open_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(2, open_);
            }
            if (high_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(3, high_);
            }
            if (low_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(4, low_);
            }
            if (close_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(5, close_);
            }
            if (volumefrom_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(6, volumefrom_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CandleKlineData)) {
                return super.equals(obj);
            }
            CandleKlineData other = (CandleKlineData) obj;

            // Longs compare by value.
            if (getTime()
                    != other.getTime()) return false;
            // Doubles compare by bit pattern, so NaN equals NaN and 0.0 differs from -0.0, unlike
            // the == operator.
            if (Double.doubleToLongBits(getOpen())
                    != Double.doubleToLongBits(
                    other.getOpen())) return false;
            if (Double.doubleToLongBits(getHigh())
                    != Double.doubleToLongBits(
                    other.getHigh())) return false;
            if (Double.doubleToLongBits(getLow())
                    != Double.doubleToLongBits(
                    other.getLow())) return false;
            if (Double.doubleToLongBits(getClose())
                    != Double.doubleToLongBits(
                    other.getClose())) return false;
            if (Double.doubleToLongBits(getVolumefrom())
                    != Double.doubleToLongBits(
                    other.getVolumefrom())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41 and mixes each field in field-number order.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + TIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTime());
            hash = (37 * hash) + OPEN_FIELD_NUMBER;
            // Hashes the bit pattern, so it agrees with the bitwise equals above.
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getOpen()));
            hash = (37 * hash) + HIGH_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getHigh()));
            hash = (37 * hash) + LOW_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLow()));
            hash = (37 * hash) + CLOSE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getClose()));
            hash = (37 * hash) + VOLUMEFROM_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getVolumefrom()));
            hash = (29 * hash) + unknownFields.hashCode();
            // Stored for reuse; the message never changes.
            memoizedHashCode = hash;
            return hash;
        }

        public static CandleKlineData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses one bar from bytes.
            return PARSER.parseFrom(data);
        }

        public static CandleKlineData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CandleKlineData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CandleKlineData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CandleKlineData parseFrom(InputStream input)
                throws IOException {
            // Stream overload with the original IOException unwrapped.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CandleKlineData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CandleKlineData parseDelimitedFrom(InputStream input)
                throws IOException {
            // Length-prefixed read; null at end of stream.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static CandleKlineData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CandleKlineData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CandleKlineData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Empty builder started from the default instance.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CandleKlineData prototype) {
            // Builder preloaded with prototype's non-zero fields.
            return DEFAULT_INSTANCE.toBuilder()
                                   .mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // A fresh builder for the default instance, otherwise one filled by mergeFrom.
            return (this == DEFAULT_INSTANCE)
                   ? new Builder() :
                   new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // Builder linked to a parent, for example a CandleResponseMessage builder in
            // list-builder mode.
            Builder builder = new Builder(parent);
            return builder;
        }

        public static CandleKlineData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CandleKlineData> parser() {
            return PARSER;
        }

        @Override
        public CandleKlineData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<CandleKlineData> getParserForType() {
            return PARSER;
        }

        /**
         * Protobuf type {@code com.welvivia.mytoken.proto.CandleKlineData}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                CandleKlineDataOrBuilder {
            /**
             * <code>int64 time = 1;</code>
             */
            private long time_;

            /**
             * <code>double open = 2;</code>
             */
            private double open_;

            /**
             * <code>double high = 3;</code>
             */
            private double high_;

            /**
             * <code>double low = 4;</code>
             */
            private double low_;

            /**
             * <code>double close = 5;</code>
             */
            private double close_;

            /**
             * <code>double volumefrom = 6;</code>
             */
            private double volumefrom_;

            // Construct using com.welvivia.mytoken.proto.Candle.CandleKlineData.newBuilder()
            private Builder() {
                // The branch in that method has no body for this type.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return Candle.internal_static_com_welvivia_mytoken_proto_CandleKlineData_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Candle.internal_static_com_welvivia_mytoken_proto_CandleKlineData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CandleKlineData.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // Resets base-class state, then each field to 0.
                super.clear();
                time_ = 0L;

                open_ = 0D;

                high_ = 0D;

                low_ = 0D;

                close_ = 0D;

                volumefrom_ = 0D;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Candle.internal_static_com_welvivia_mytoken_proto_CandleKlineData_descriptor;
            }

            @Override
            public CandleKlineData getDefaultInstanceForType() {
                return CandleKlineData.getDefaultInstance();
            }

            @Override
            public CandleKlineData build() {
                // The initialization check never fails for this type.
                CandleKlineData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CandleKlineData buildPartial() {
                // Copies the six primitive values into the new message.
                CandleKlineData result = new CandleKlineData(this);
                result.time_ = time_;
                result.open_ = open_;
                result.high_ = high_;
                result.low_ = low_;
                result.close_ = close_;
                result.volumefrom_ = volumefrom_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // Descriptor-based edits go through the base class.
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Typed fast path for another CandleKlineData.
                if (other instanceof CandleKlineData) {
                    return mergeFrom((CandleKlineData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(CandleKlineData other) {
                // Merging the default instance changes nothing.
                if (other == CandleKlineData.getDefaultInstance())
                    return this;
                // Only non-zero values overwrite, so a builder with open 10.5 merged with an other
                // whose open is 0 keeps 10.5.
                if (other.getTime() != 0L) {
                    setTime(other.getTime());
                }
                // An other holding -0.0 also counts as 0 here and does not overwrite.
                if (other.getOpen() != 0D) {
                    setOpen(other.getOpen());
                }
                if (other.getHigh() != 0D) {
                    setHigh(other.getHigh());
                }
                if (other.getLow() != 0D) {
                    setLow(other.getLow());
                }
                if (other.getClose() != 0D) {
                    setClose(other.getClose());
                }
                if (other.getVolumefrom() != 0D) {
                    setVolumefrom(other.getVolumefrom());
                }
                // Notifies a parent even when no field changed.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Any builder state is complete.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                CandleKlineData parsedMessage = null;
                try {
                    // A parse error keeps the partial bar for the merge below.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CandleKlineData) e.getUnfinishedMessage();
                    // The caller sees the original IOException when one was wrapped.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        // Merges whatever was read, following the non-zero-only rule.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>int64 time = 1;</code>
             *
             * @return The time.
             */
            @Override
            public long getTime() {
                return time_;
            }

            /**
             * <code>int64 time = 1;</code>
             *
             * @param value The time to set.
             * @return This builder for chaining.
             */
            public Builder setTime(long value) {

                // Any long is stored; no range is checked.
                time_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 time = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTime() {

                // Back to 0, which writeTo omits.
                time_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>double open = 2;</code>
             *
             * @return The open.
             */
            @Override
            public double getOpen() {
                return open_;
            }

            /**
             * <code>double open = 2;</code>
             *
             * @param value The open to set.
             * @return This builder for chaining.
             */
            public Builder setOpen(double value) {

                // Any double is accepted, including NaN and infinities, and nothing checks open
                // against high, low or close.
                open_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double open = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearOpen() {

                // Back to 0D, which writeTo omits.
                open_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>double high = 3;</code>
             *
             * @return The high.
             */
            @Override
            public double getHigh() {
                return high_;
            }

            /**
             * <code>double high = 3;</code>
             *
             * @param value The high to set.
             * @return This builder for chaining.
             */
            public Builder setHigh(double value) {

                // Stored as given; no check that high is at least low.
                high_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double high = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHigh() {

                // Back to 0D.
                high_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>double low = 4;</code>
             *
             * @return The low.
             */
            @Override
            public double getLow() {
                return low_;
            }

            /**
             * <code>double low = 4;</code>
             *
             * @param value The low to set.
             * @return This builder for chaining.
             */
            public Builder setLow(double value) {

                // Stored as given, with no ordering check against the other prices.
                low_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double low = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLow() {

                // Back to 0D.
                low_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>double close = 5;</code>
             *
             * @return The close.
             */
            @Override
            public double getClose() {
                return close_;
            }

            /**
             * <code>double close = 5;</code>
             *
             * @param value The close to set.
             * @return This builder for chaining.
             */
            public Builder setClose(double value) {

                // Stored as given.
                close_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double close = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearClose() {

                // Back to 0D.
                close_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>double volumefrom = 6;</code>
             *
             * @return The volumefrom.
             */
            @Override
            public double getVolumefrom() {
                return volumefrom_;
            }

            /**
             * <code>double volumefrom = 6;</code>
             *
             * @param value The volumefrom to set.
             * @return This builder for chaining.
             */
            public Builder setVolumefrom(double value) {

                // Stored as given; negative volumes are not refused.
                volumefrom_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double volumefrom = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearVolumefrom() {

                // Back to 0D.
                volumefrom_ = 0D;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Ignores its argument.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Ignores its argument.
                return this;
            }
        }

    }

    /**
     * Protobuf type {@code com.welvivia.mytoken.proto.CandleDetail}
     */
    public static final class CandleDetail extends
            GeneratedMessageV3 implements
            CandleDetailOrBuilder {
        /**
         * Field numbers of the nine detail fields, used as wire tags and in hashCode.
         */
        public static final int PERCENT_CHANGE_DISPLAY_FIELD_NUMBER = 1;
        public static final int PERCENT_CHANGE_RANGE_FIELD_NUMBER = 2;
        public static final int VOLUME_24H_FROM_FIELD_NUMBER = 3;
        public static final int LOW_24H_FIELD_NUMBER = 4;
        public static final int HIGH_24H_FIELD_NUMBER = 5;
        public static final int PRICE_DISPLAY_FIELD_NUMBER = 6;
        public static final int HR_PRICE_DISPLAY_FIELD_NUMBER = 7;
        public static final int LEGAL_CURRENCY_PRICE_FIELD_NUMBER = 8;
        public static final int ANCHOR_FIELD_NUMBER = 9;
        private static final long serialVersionUID = 0L;
        private static final CandleDetail DEFAULT_INSTANCE;
        private static final Parser<CandleDetail>
                PARSER = new AbstractParser<CandleDetail>() {
            @Override
            public CandleDetail parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CandleDetail(input, extensionRegistry);
            }
        };

        static {
            // Default instance: every string empty and both doubles 0.
            DEFAULT_INSTANCE = new CandleDetail();
        }

        /**
         * <code>string percent_change_display = 1;</code>
         */
        private volatile Object percentChangeDisplay_;
        /**
         * <code>string percent_change_range = 2;</code>
         */
        private volatile Object percentChangeRange_;
        /**
         * <code>double volume_24h_from = 3;</code>
         */
        private double volume24HFrom_;
        /**
         * <code>string low_24h = 4;</code>
         */
        private volatile Object low24H_;
        /**
         * <code>string high_24h = 5;</code>
         */
        private volatile Object high24H_;
        /**
         * <code>string price_display = 6;</code>
         */
        private volatile Object priceDisplay_;
        /**
         * <code>string hr_price_display = 7;</code>
         */
        private volatile Object hrPriceDisplay_;
        /**
         * <code>double legal_currency_price = 8;</code>
         */
        private double legalCurrencyPrice_;
        /**
         * <code>string anchor = 9;</code>
         */
        private volatile Object anchor_;
        /**
         * Cache for isInitialized.
         */
        private byte memoizedIsInitialized = -1;

        // Use CandleDetail.newBuilder() to construct.
        private CandleDetail(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * The seven string fields start empty so no getter returns null; the two doubles default
         * to 0.
         */
        private CandleDetail() {
            percentChangeDisplay_ = "";
            percentChangeRange_ = "";
            low24H_ = "";
            high24H_ = "";
            priceDisplay_ = "";
            hrPriceDisplay_ = "";
            anchor_ = "";
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Always the shared empty set.
            return UnknownFieldSet.getDefaultInstance();
        }

        private CandleDetail(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every field keeps its default unless its tag appears.
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 = (1 << 3) | 2: percent_change_display, UTF-8 checked.
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            percentChangeDisplay_ = s;
                            break;
                        }
                        // Tag 18 = (2 << 3) | 2: percent_change_range.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            percentChangeRange_ = s;
                            break;
                        }
                        // Tag 25 = (3 << 3) | 1: volume_24h_from is a double among string fields,
                        // so this case reads 8 fixed bytes.
                        case 25: {

                            volume24HFrom_ = input.readDouble();
                            break;
                        }
                        // Tag 34 = (4 << 3) | 2: low_24h, stored as text rather than a number.
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            low24H_ = s;
                            break;
                        }
                        // Tag 42 = (5 << 3) | 2: high_24h, also text.
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            high24H_ = s;
                            break;
                        }
                        // Tag 50 = (6 << 3) | 2: price_display.
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            priceDisplay_ = s;
                            break;
                        }
                        // Tag 58 = (7 << 3) | 2: hr_price_display.
                        case 58: {
                            String s = input.readStringRequireUtf8();

                            hrPriceDisplay_ = s;
                            break;
                        }
                        // Tag 65 = (8 << 3) | 1: legal_currency_price, the second double.
                        case 65: {

                            legalCurrencyPrice_ = input.readDouble();
                            break;
                        }
                        // Tag 74 = (9 << 3) | 2: anchor.
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            anchor_ = s;
                            break;
                        }
                        default: {
                            // Unknown fields are skipped, not kept
                            if (!input.skipField(tag)) {
                                // An end-group tag ends the loop.
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Fields read before the error go along with the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Descriptor found at index 3 in the outer static block.
            return Candle.internal_static_com_welvivia_mytoken_proto_CandleDetail_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Accessor table for the nine detail fields.
            return Candle.internal_static_com_welvivia_mytoken_proto_CandleDetail_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CandleDetail.class, Builder.class);
        }

        /**
         * <code>string percent_change_display = 1;</code>
         *
         * @return The percentChangeDisplay.
         */
        @Override
        public String getPercentChangeDisplay() {
            // Decodes stored bytes once and caches the String in place.
            Object ref = percentChangeDisplay_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                percentChangeDisplay_ = s;
                return s;
            }
        }

        /**
         * <code>string percent_change_display = 1;</code>
         *
         * @return The bytes for percentChangeDisplay.
         */
        @Override
        public ByteString
        getPercentChangeDisplayBytes() {
            // Encodes a stored String once and caches the bytes for writeTo.
            Object ref = percentChangeDisplay_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                percentChangeDisplay_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string percent_change_range = 2;</code>
         *
         * @return The percentChangeRange.
         */
        @Override
        public String getPercentChangeRange() {
            // Lazy String view of percent_change_range.
            Object ref = percentChangeRange_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                percentChangeRange_ = s;
                return s;
            }
        }

        /**
         * <code>string percent_change_range = 2;</code>
         *
         * @return The bytes for percentChangeRange.
         */
        @Override
        public ByteString
        getPercentChangeRangeBytes() {
            // Lazy byte view of percent_change_range.
            Object ref = percentChangeRange_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                percentChangeRange_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>double volume_24h_from = 3;</code>
         *
         * @return The volume24HFrom.
         */
        @Override
        public double getVolume24HFrom() {
            return volume24HFrom_;
        }

        /**
         * <code>string low_24h = 4;</code>
         *
         * @return The low24H.
         */
        @Override
        public String getLow24H() {
            // Lazy String view of low_24h.
            Object ref = low24H_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                low24H_ = s;
                return s;
            }
        }

        /**
         * <code>string low_24h = 4;</code>
         *
         * @return The bytes for low24H.
         */
        @Override
        public ByteString
        getLow24HBytes() {
            // Lazy byte view of low_24h.
            Object ref = low24H_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                low24H_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string high_24h = 5;</code>
         *
         * @return The high24H.
         */
        @Override
        public String getHigh24H() {
            // Lazy String view of high_24h.
            Object ref = high24H_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                high24H_ = s;
                return s;
            }
        }

        /**
         * <code>string high_24h = 5;</code>
         *
         * @return The bytes for high24H.
         */
        @Override
        public ByteString
        getHigh24HBytes() {
            // Lazy byte view of high_24h.
            Object ref = high24H_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                high24H_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string price_display = 6;</code>
         *
         * @return The priceDisplay.
         */
        @Override
        public String getPriceDisplay() {
            // Lazy String view of price_display.
            Object ref = priceDisplay_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                priceDisplay_ = s;
                return s;
            }
        }

        /**
         * <code>string price_display = 6;</code>
         *
         * @return The bytes for priceDisplay.
         */
        @Override
        public ByteString
        getPriceDisplayBytes() {
            // Lazy byte view of price_display.
            Object ref = priceDisplay_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                priceDisplay_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string hr_price_display = 7;</code>
         *
         * @return The hrPriceDisplay.
         */
        @Override
        public String getHrPriceDisplay() {
            // Lazy String view of hr_price_display.
            Object ref = hrPriceDisplay_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                hrPriceDisplay_ = s;
                return s;
            }
        }

        /**
         * <code>string hr_price_display = 7;</code>
         *
         * @return The bytes for hrPriceDisplay.
         */
        @Override
        public ByteString
        getHrPriceDisplayBytes() {
            // Lazy byte view of hr_price_display.
            Object ref = hrPriceDisplay_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                hrPriceDisplay_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>double legal_currency_price = 8;</code>
         *
         * @return The legalCurrencyPrice.
         */
        @Override
        public double getLegalCurrencyPrice() {
            return legalCurrencyPrice_;
        }

        /**
         * <code>string anchor = 9;</code>
         *
         * @return The anchor.
         */
        @Override
        public String getAnchor() {
            // Lazy String view of anchor.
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

        /**
         * <code>string anchor = 9;</code>
         *
         * @return The bytes for anchor.
         */
        @Override
        public ByteString
        getAnchorBytes() {
            // Lazy byte view of anchor.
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

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Nothing is required, so the first check stores 1.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Written in field-number order; empty strings and zero doubles are skipped, so an
            // all-default detail encodes to zero bytes.
            if (!getPercentChangeDisplayBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, percentChangeDisplay_);
            }
            if (!getPercentChangeRangeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, percentChangeRange_);
            }
            // volume_24h_from is skipped when it compares equal to 0D, which includes -0.0.
            if (volume24HFrom_ != 0D) {
                output.writeDouble(3, volume24HFrom_);
            }
            if (!getLow24HBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, low24H_);
            }
            if (!getHigh24HBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, high24H_);
            }
            if (!getPriceDisplayBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, priceDisplay_);
            }
            if (!getHrPriceDisplayBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, hrPriceDisplay_);
            }
            // legal_currency_price follows the same zero test.
            if (legalCurrencyPrice_ != 0D) {
                output.writeDouble(8, legalCurrencyPrice_);
            }
            if (!getAnchorBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, anchor_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Example: percent_change_display "+1.5%" adds 1 tag + 1 length + 5 bytes = 7, and
            // each non-zero double adds 9.
            if (!getPercentChangeDisplayBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, percentChangeDisplay_);
            }
            if (!getPercentChangeRangeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, percentChangeRange_);
            }
            if (volume24HFrom_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(3, volume24HFrom_);
            }
            if (!getLow24HBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, low24H_);
            }
            if (!getHigh24HBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, high24H_);
            }
            if (!getPriceDisplayBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, priceDisplay_);
            }
            if (!getHrPriceDisplayBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(7, hrPriceDisplay_);
            }
            if (legalCurrencyPrice_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(8, legalCurrencyPrice_);
            }
            if (!getAnchorBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, anchor_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CandleDetail)) {
                return super.equals(obj);
            }
            CandleDetail other = (CandleDetail) obj;

            // Strings compare as decoded text, whichever form each side stores.
            if (!getPercentChangeDisplay()
                    .equals(other.getPercentChangeDisplay())) return false;
            if (!getPercentChangeRange()
                    .equals(other.getPercentChangeRange())) return false;
            // Doubles compare by bit pattern, so NaN equals NaN and 0.0 differs from -0.0.
            if (Double.doubleToLongBits(getVolume24HFrom())
                    != Double.doubleToLongBits(
                    other.getVolume24HFrom())) return false;
            if (!getLow24H()
                    .equals(other.getLow24H())) return false;
            if (!getHigh24H()
                    .equals(other.getHigh24H())) return false;
            if (!getPriceDisplay()
                    .equals(other.getPriceDisplay())) return false;
            if (!getHrPriceDisplay()
                    .equals(other.getHrPriceDisplay())) return false;
            if (Double.doubleToLongBits(getLegalCurrencyPrice())
                    != Double.doubleToLongBits(
                    other.getLegalCurrencyPrice())) return false;
            if (!getAnchor()
                    .equals(other.getAnchor())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixes all nine fields in field-number order, starting from 41.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + PERCENT_CHANGE_DISPLAY_FIELD_NUMBER;
            hash = (53 * hash) + getPercentChangeDisplay().hashCode();
            hash = (37 * hash) + PERCENT_CHANGE_RANGE_FIELD_NUMBER;
            hash = (53 * hash) + getPercentChangeRange().hashCode();
            hash = (37 * hash) + VOLUME_24H_FROM_FIELD_NUMBER;
            // Hashes the bit pattern so the result agrees with equals.
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getVolume24HFrom()));
            hash = (37 * hash) + LOW_24H_FIELD_NUMBER;
            hash = (53 * hash) + getLow24H().hashCode();
            hash = (37 * hash) + HIGH_24H_FIELD_NUMBER;
            hash = (53 * hash) + getHigh24H().hashCode();
            hash = (37 * hash) + PRICE_DISPLAY_FIELD_NUMBER;
            hash = (53 * hash) + getPriceDisplay().hashCode();
            hash = (37 * hash) + HR_PRICE_DISPLAY_FIELD_NUMBER;
            hash = (53 * hash) + getHrPriceDisplay().hashCode();
            hash = (37 * hash) + LEGAL_CURRENCY_PRICE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLegalCurrencyPrice()));
            hash = (37 * hash) + ANCHOR_FIELD_NUMBER;
            hash = (53 * hash) + getAnchor().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            // Stored for reuse; the message never changes.
            memoizedHashCode = hash;
            return hash;
        }

        public static CandleDetail parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Parses one detail from bytes.
            return PARSER.parseFrom(data);
        }

        public static CandleDetail parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CandleDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CandleDetail parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CandleDetail parseFrom(InputStream input)
                throws IOException {
            // Stream overload with the original IOException unwrapped.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CandleDetail parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CandleDetail parseDelimitedFrom(InputStream input)
                throws IOException {
            // Length-prefixed read; null at end of stream.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static CandleDetail parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CandleDetail parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CandleDetail parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Empty builder started from the default instance.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CandleDetail prototype) {
            // Builder preloaded with prototype's non-default fields; mergeDetail in the response
            // builder uses this.
            return DEFAULT_INSTANCE.toBuilder()
                                   .mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // A fresh builder for the default instance, otherwise one filled by mergeFrom.
            return (this == DEFAULT_INSTANCE)
                   ? new Builder() :
                   new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // Builder linked to a parent, used by the response builder's detail field builder.
            Builder builder = new Builder(parent);
            return builder;
        }

        public static CandleDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CandleDetail> parser() {
            return PARSER;
        }

        @Override
        public CandleDetail getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<CandleDetail> getParserForType() {
            return PARSER;
        }

        /**
         * Protobuf type {@code com.welvivia.mytoken.proto.CandleDetail}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                CandleDetailOrBuilder {
            /**
             * <code>string percent_change_display = 1;</code>
             */
            private Object percentChangeDisplay_ = "";

            /**
             * <code>string percent_change_range = 2;</code>
             */
            private Object percentChangeRange_ = "";

            /**
             * <code>double volume_24h_from = 3;</code>
             */
            private double volume24HFrom_;

            /**
             * <code>string low_24h = 4;</code>
             */
            private Object low24H_ = "";

            /**
             * <code>string high_24h = 5;</code>
             */
            private Object high24H_ = "";

            /**
             * <code>string price_display = 6;</code>
             */
            private Object priceDisplay_ = "";

            /**
             * <code>string hr_price_display = 7;</code>
             */
            private Object hrPriceDisplay_ = "";

            /**
             * <code>double legal_currency_price = 8;</code>
             */
            private double legalCurrencyPrice_;

            /**
             * <code>string anchor = 9;</code>
             */
            private Object anchor_ = "";

            // Construct using com.welvivia.mytoken.proto.Candle.CandleDetail.newBuilder()
            private Builder() {
                // The branch in that method has no body for this type.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return Candle.internal_static_com_welvivia_mytoken_proto_CandleDetail_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Candle.internal_static_com_welvivia_mytoken_proto_CandleDetail_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CandleDetail.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // Resets base-class state, then every field to its default.
                super.clear();
                percentChangeDisplay_ = "";

                percentChangeRange_ = "";

                volume24HFrom_ = 0D;

                low24H_ = "";

                high24H_ = "";

                priceDisplay_ = "";

                hrPriceDisplay_ = "";

                legalCurrencyPrice_ = 0D;

                anchor_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Candle.internal_static_com_welvivia_mytoken_proto_CandleDetail_descriptor;
            }

            @Override
            public CandleDetail getDefaultInstanceForType() {
                return CandleDetail.getDefaultInstance();
            }

            @Override
            public CandleDetail build() {
                // The initialization check never fails for this type.
                CandleDetail result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CandleDetail buildPartial() {
                // Copies field references; the stored Strings and ByteStrings cannot change, so
                // later builder edits leave this message alone.
                CandleDetail result = new CandleDetail(this);
                result.percentChangeDisplay_ = percentChangeDisplay_;
                result.percentChangeRange_ = percentChangeRange_;
                result.volume24HFrom_ = volume24HFrom_;
                result.low24H_ = low24H_;
                result.high24H_ = high24H_;
                result.priceDisplay_ = priceDisplay_;
                result.hrPriceDisplay_ = hrPriceDisplay_;
                result.legalCurrencyPrice_ = legalCurrencyPrice_;
                result.anchor_ = anchor_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // Descriptor-based edits go through the base class.
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Typed fast path for another CandleDetail.
                if (other instanceof CandleDetail) {
                    return mergeFrom((CandleDetail) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(CandleDetail other) {
                // Merging the default instance changes nothing.
                if (other == CandleDetail.getDefaultInstance())
                    return this;
                // Only non-empty strings overwrite, so merging cannot blank a field; the raw
                // object is copied after getPercentChangeDisplay() has cached it as a String.
                if (!other.getPercentChangeDisplay().isEmpty()) {
                    percentChangeDisplay_ = other.percentChangeDisplay_;
                    onChanged();
                }
                if (!other.getPercentChangeRange().isEmpty()) {
                    percentChangeRange_ = other.percentChangeRange_;
                    onChanged();
                }
                // Only a non-zero volume_24h_from overwrites.
                if (other.getVolume24HFrom() != 0D) {
                    setVolume24HFrom(other.getVolume24HFrom());
                }
                // low_24h follows the non-empty rule.
                if (!other.getLow24H().isEmpty()) {
                    low24H_ = other.low24H_;
                    onChanged();
                }
                if (!other.getHigh24H().isEmpty()) {
                    high24H_ = other.high24H_;
                    onChanged();
                }
                // price_display follows the non-empty rule.
                if (!other.getPriceDisplay().isEmpty()) {
                    priceDisplay_ = other.priceDisplay_;
                    onChanged();
                }
                if (!other.getHrPriceDisplay().isEmpty()) {
                    hrPriceDisplay_ = other.hrPriceDisplay_;
                    onChanged();
                }
                // Only a non-zero legal_currency_price overwrites.
                if (other.getLegalCurrencyPrice() != 0D) {
                    setLegalCurrencyPrice(other.getLegalCurrencyPrice());
                }
                // anchor follows the non-empty rule.
                if (!other.getAnchor().isEmpty()) {
                    anchor_ = other.anchor_;
                    onChanged();
                }
                // Notifies a parent even when no field changed.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Any builder state is complete.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                CandleDetail parsedMessage = null;
                try {
                    // A parse error keeps the partial detail for the merge below.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CandleDetail) e.getUnfinishedMessage();
                    // The caller sees the original IOException when one was wrapped.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        // Merges whatever was read, following the non-empty and non-zero rules.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>string percent_change_display = 1;</code>
             *
             * @return The percentChangeDisplay.
             */
            public String getPercentChangeDisplay() {
                // Builder-side decode, cached as a String.
                Object ref = percentChangeDisplay_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    percentChangeDisplay_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string percent_change_display = 1;</code>
             *
             * @return The bytes for percentChangeDisplay.
             */
            public ByteString
            getPercentChangeDisplayBytes() {
                // Builder-side encode, cached as bytes.
                Object ref = percentChangeDisplay_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    percentChangeDisplay_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string percent_change_display = 1;</code>
             *
             * @param value The percentChangeDisplay to set.
             * @return This builder for chaining.
             */
            public Builder setPercentChangeDisplay(
                    String value) {
                // Null is refused; the empty string is allowed and means unset on the wire.
                if (value == null) {
                    throw new NullPointerException();
                }

                percentChangeDisplay_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string percent_change_display = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPercentChangeDisplay() {

                // Resets to the default instance's empty string.
                percentChangeDisplay_ = getDefaultInstance().getPercentChangeDisplay();
                onChanged();
                return this;
            }

            /**
             * <code>string percent_change_display = 1;</code>
             *
             * @param value The bytes for percentChangeDisplay to set.
             * @return This builder for chaining.
             */
            public Builder setPercentChangeDisplayBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes must be valid UTF-8, else IllegalArgumentException.
                checkByteStringIsUtf8(value);

                percentChangeDisplay_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string percent_change_range = 2;</code>
             *
             * @return The percentChangeRange.
             */
            public String getPercentChangeRange() {
                // Builder-side decode of percent_change_range.
                Object ref = percentChangeRange_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    percentChangeRange_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string percent_change_range = 2;</code>
             *
             * @return The bytes for percentChangeRange.
             */
            public ByteString
            getPercentChangeRangeBytes() {
                // Builder-side encode of percent_change_range.
                Object ref = percentChangeRange_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    percentChangeRange_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string percent_change_range = 2;</code>
             *
             * @param value The percentChangeRange to set.
             * @return This builder for chaining.
             */
            public Builder setPercentChangeRange(
                    String value) {
                // Null is refused; the text is stored as given.
                if (value == null) {
                    throw new NullPointerException();
                }

                percentChangeRange_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string percent_change_range = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPercentChangeRange() {

                // Back to empty.
                percentChangeRange_ = getDefaultInstance().getPercentChangeRange();
                onChanged();
                return this;
            }

            /**
             * <code>string percent_change_range = 2;</code>
             *
             * @param value The bytes for percentChangeRange to set.
             * @return This builder for chaining.
             */
            public Builder setPercentChangeRangeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not UTF-8.
                checkByteStringIsUtf8(value);

                percentChangeRange_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double volume_24h_from = 3;</code>
             *
             * @return The volume24HFrom.
             */
            @Override
            public double getVolume24HFrom() {
                return volume24HFrom_;
            }

            /**
             * <code>double volume_24h_from = 3;</code>
             *
             * @param value The volume24HFrom to set.
             * @return This builder for chaining.
             */
            public Builder setVolume24HFrom(double value) {

                // Any double is stored, NaN and infinities included.
                volume24HFrom_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double volume_24h_from = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearVolume24HFrom() {

                // Back to 0D, which writeTo omits.
                volume24HFrom_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>string low_24h = 4;</code>
             *
             * @return The low24H.
             */
            @Override
            public String getLow24H() {
                // Builder-side decode of low_24h.
                Object ref = low24H_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    low24H_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string low_24h = 4;</code>
             *
             * @return The bytes for low24H.
             */
            @Override
            public ByteString
            getLow24HBytes() {
                // Builder-side encode of low_24h.
                Object ref = low24H_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    low24H_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string low_24h = 4;</code>
             *
             * @param value The low24H to set.
             * @return This builder for chaining.
             */
            public Builder setLow24H(
                    String value) {
                // Null is refused; the text is not checked to be numeric.
                if (value == null) {
                    throw new NullPointerException();
                }

                low24H_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string low_24h = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLow24H() {

                // Back to empty.
                low24H_ = getDefaultInstance().getLow24H();
                onChanged();
                return this;
            }

            /**
             * <code>string low_24h = 4;</code>
             *
             * @param value The bytes for low24H to set.
             * @return This builder for chaining.
             */
            public Builder setLow24HBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not UTF-8.
                checkByteStringIsUtf8(value);

                low24H_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string high_24h = 5;</code>
             *
             * @return The high24H.
             */
            @Override
            public String getHigh24H() {
                // Builder-side decode of high_24h.
                Object ref = high24H_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    high24H_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string high_24h = 5;</code>
             *
             * @return The bytes for high24H.
             */
            @Override
            public ByteString
            getHigh24HBytes() {
                // Builder-side encode of high_24h.
                Object ref = high24H_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    high24H_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string high_24h = 5;</code>
             *
             * @param value The high24H to set.
             * @return This builder for chaining.
             */
            public Builder setHigh24H(
                    String value) {
                // Null is refused; the text is stored as given.
                if (value == null) {
                    throw new NullPointerException();
                }

                high24H_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string high_24h = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHigh24H() {

                // Back to empty.
                high24H_ = getDefaultInstance().getHigh24H();
                onChanged();
                return this;
            }

            /**
             * <code>string high_24h = 5;</code>
             *
             * @param value The bytes for high24H to set.
             * @return This builder for chaining.
             */
            public Builder setHigh24HBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not UTF-8.
                checkByteStringIsUtf8(value);

                high24H_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string price_display = 6;</code>
             *
             * @return The priceDisplay.
             */
            @Override
            public String getPriceDisplay() {
                // Builder-side decode of price_display.
                Object ref = priceDisplay_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    priceDisplay_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string price_display = 6;</code>
             *
             * @return The bytes for priceDisplay.
             */
            @Override
            public ByteString
            getPriceDisplayBytes() {
                // Builder-side encode of price_display.
                Object ref = priceDisplay_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    priceDisplay_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string price_display = 6;</code>
             *
             * @param value The priceDisplay to set.
             * @return This builder for chaining.
             */
            public Builder setPriceDisplay(
                    String value) {
                // Null is refused; the text is stored as given.
                if (value == null) {
                    throw new NullPointerException();
                }

                priceDisplay_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string price_display = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPriceDisplay() {

                // Back to empty.
                priceDisplay_ = getDefaultInstance().getPriceDisplay();
                onChanged();
                return this;
            }

            /**
             * <code>string price_display = 6;</code>
             *
             * @param value The bytes for priceDisplay to set.
             * @return This builder for chaining.
             */
            public Builder setPriceDisplayBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not UTF-8.
                checkByteStringIsUtf8(value);

                priceDisplay_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string hr_price_display = 7;</code>
             *
             * @return The hrPriceDisplay.
             */
            @Override
            public String getHrPriceDisplay() {
                // Builder-side decode of hr_price_display.
                Object ref = hrPriceDisplay_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    hrPriceDisplay_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string hr_price_display = 7;</code>
             *
             * @return The bytes for hrPriceDisplay.
             */
            @Override
            public ByteString
            getHrPriceDisplayBytes() {
                // Builder-side encode of hr_price_display.
                Object ref = hrPriceDisplay_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    hrPriceDisplay_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string hr_price_display = 7;</code>
             *
             * @param value The hrPriceDisplay to set.
             * @return This builder for chaining.
             */
            public Builder setHrPriceDisplay(
                    String value) {
                // Null is refused; the text is stored as given.
                if (value == null) {
                    throw new NullPointerException();
                }

                hrPriceDisplay_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string hr_price_display = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHrPriceDisplay() {

                // Back to empty.
                hrPriceDisplay_ = getDefaultInstance().getHrPriceDisplay();
                onChanged();
                return this;
            }

            /**
             * <code>string hr_price_display = 7;</code>
             *
             * @param value The bytes for hrPriceDisplay to set.
             * @return This builder for chaining.
             */
            public Builder setHrPriceDisplayBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not UTF-8.
                checkByteStringIsUtf8(value);

                hrPriceDisplay_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double legal_currency_price = 8;</code>
             *
             * @return The legalCurrencyPrice.
             */
            @Override
            public double getLegalCurrencyPrice() {
                return legalCurrencyPrice_;
            }

            /**
             * <code>double legal_currency_price = 8;</code>
             *
             * @param value The legalCurrencyPrice to set.
             * @return This builder for chaining.
             */
            public Builder setLegalCurrencyPrice(double value) {

                // Any double is stored; 0 leaves the field out of the encoding.
                legalCurrencyPrice_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>double legal_currency_price = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLegalCurrencyPrice() {

                // Back to 0D.
                legalCurrencyPrice_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>string anchor = 9;</code>
             *
             * @return The anchor.
             */
            @Override
            public String getAnchor() {
                // Builder-side decode of anchor.
                Object ref = anchor_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    anchor_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string anchor = 9;</code>
             *
             * @return The bytes for anchor.
             */
            @Override
            public ByteString
            getAnchorBytes() {
                // Builder-side encode of anchor.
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
             * <code>string anchor = 9;</code>
             *
             * @param value The anchor to set.
             * @return This builder for chaining.
             */
            public Builder setAnchor(
                    String value) {
                // Null is refused; the text is stored as given.
                if (value == null) {
                    throw new NullPointerException();
                }

                anchor_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string anchor = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAnchor() {

                // Back to empty.
                anchor_ = getDefaultInstance().getAnchor();
                onChanged();
                return this;
            }

            /**
             * <code>string anchor = 9;</code>
             *
             * @param value The bytes for anchor to set.
             * @return This builder for chaining.
             */
            public Builder setAnchorBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not UTF-8.
                checkByteStringIsUtf8(value);

                anchor_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Ignores its argument; a built detail has no unknown fields.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Ignores its argument as well.
                return this;
            }
        }

    }
}
