// Stand-in for DataFixerUpper's Codec (com.mojang.serialization.Codec); only names the value type here.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {};
}
