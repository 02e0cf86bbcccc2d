/*
 * Holds a protobuf file descriptor that the static initializer builds once from serialized
 * descriptor data, with OrderBook's descriptor as its only dependency, and getDescriptor returns
 * it. Neither registerAllExtensions overload registers anything: the full-registry one forwards to
 * the lite one, whose body is empty.
 */
package com.welvivia.mytoken.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class TradeRecord {
    /**
     * Only static members are used, so the class is never instantiated.
     */
    private TradeRecord() {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    private static Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {
                "\n\022trade_record.proto\022\026com.hash.mytoken." +
                        "proto\032\020order_book.protob\006proto3"
        };
        // internalBuildGeneratedFileFrom parses the data, resolves it against the dependency
        // array, then hands the built root to the assigner, which stores it in descriptor. Class
        // initialization runs this block before any static call returns, so getDescriptor sees the
        // built value. Returning null means there is no extension registry to apply.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(
                        descriptorData,
                        new Descriptors.FileDescriptor[]{
                                com.welvivia.mytoken.proto.OrderBook.getDescriptor(),
                        }, new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                            @Override
                            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                                descriptor = root;
                                return null;
                            }
                        }
                );
        com.welvivia.mytoken.proto.OrderBook.getDescriptor();
    }
}
