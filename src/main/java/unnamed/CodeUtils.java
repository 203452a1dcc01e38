/*
 * Helpers that build pieces of toString and hashCode results and chain Firebase encoder field
 * descriptors. The StringBuilder methods append in a fixed order to a builder the caller holds
 * across calls, and each hash step folds one field into a running int that the next step takes in.
 * Every descriptor method ends in tagField; the three-argument forms then open a builder for the
 * next name, so a chain alternates them and a two-argument form closes it. makeMutable copies a
 * repeated field into a new list marked changeable.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

/** Compiler-made StringBuilder chains (data-class toString) under an invented name. */
public final class CodeUtils {

    /** Appends value, label, nextValue, nextLabel in that order. */
    public static void appendPairs(StringBuilder sb, String value, String label, String nextValue, String nextLabel) {
        // A field's value comes before the next label because a toString chain closes one field
        // and opens the next: with sb holding "Foo(a=", appendPairs(sb, "1", ", b=", "2", ", c=")
        // leaves "Foo(a=1, b=2, c=".
        sb.append(value);
        sb.append(label);
        sb.append(nextValue);
        sb.append(nextLabel);
    }

    /** Appends value, label, intValue, nextLabel in that order. */
    public static void appendWithInt(StringBuilder sb, String value, String label, int intValue, String nextLabel) {
        sb.append(value);
        sb.append(label);
        // The int is appended as decimal text: appendWithInt(sb, "x", ", n=", 5, ", y=") adds "x,
        // n=5, y=".
        sb.append(intValue);
        sb.append(nextLabel);
    }

    /** Appends label, value, nextLabel, nextValue in that order. */
    public static void appendTwoFields(StringBuilder sb, String label, String value, String nextLabel, String nextValue) {
        // The label leads here, the reverse of appendPairs: with sb holding "Foo(",
        // appendTwoFields(sb, "a=", "1", ", b=", "2") leaves "Foo(a=1, b=2".
        sb.append(label);
        sb.append(value);
        sb.append(nextLabel);
        sb.append(nextValue);
    }

    /** A data-class hashCode step: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, and the product wraps on int
        // overflow; hashing true then false with 31 runs hashBoolean(0, 31, true) = 38161, then
        // hashBoolean(38161, 31, false) = (38161 + 1237) * 31 = 1221338.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Same step as hashBoolean: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int combine(int hash, int multiplier, boolean value) {
        // combine(1, 31, false) is (1 + 1237) * 31 = 38378.
        return hashBoolean(hash, multiplier, value);
    }

    /** Same step as hashBoolean: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int mixBoolean(int hash, int multiplier, boolean value) {
        // mixBoolean and combine both go through hashBoolean, so a change to hashBoolean changes
        // all three boolean steps at once.
        return hashBoolean(hash, multiplier, value);
    }

    /** Puts the label in front of the number, as in "Invalid position: 4". */
    public static String withPrefix(int value, String prefix) {
        // The argument order is value then prefix, the reverse of the text it makes.
        return prefix + value;
    }

    /** A data-class hashCode step for an int field: (hash + value) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        // The field value is the first argument here, unlike the boolean steps where the running
        // hash comes first; hashInt(7, 2, 31) is (2 + 7) * 31 = 279.
        return (hash + value) * multiplier;
    }

    /** Same chain as appendPairs: value, label, nextValue, nextLabel. */
    public static void appendFields(StringBuilder sb, String value, String label, String nextValue, String nextLabel) {
        appendPairs(sb, value, label, nextValue, nextLabel);
    }

    // Field-descriptor steps of the Firebase/ML Kit encoders' static blocks (R8 outlines under invented names):
    // the 3-argument form tags and builds the current field, then starts the next one; the 2-argument form
    // tags and builds the last field.

    public static FieldDescriptor addField(int tag, FieldDescriptor.Builder builder) {
        // Every two-argument method here returns tagField's descriptor unchanged and opens no
        // builder, so it belongs at the end of a chain.
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder addFieldWithTag(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        // Only the new builder for nextName is returned; the descriptor tagField builds for the
        // current field is not handed back to the caller. A three-field chain runs b =
        // tagAndNext(1, FieldDescriptor.builder("a"), "b"); b = tagAndNext(2, b, "c");
        // lastField(3, b).
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder addProtobufField(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor addTag(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    /**
     * describe, describeField, register and the other two-argument names all call tagField
     * directly, so any of them ends a chain with the same result.
     */
    public static FieldDescriptor buildField(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor buildFieldWithTag(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor buildProtobufField(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor buildTagged(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder buildTagged(int tag, FieldDescriptor.Builder builder, String nextName) {
        // With three arguments this calls the two-argument buildTagged overload, chosen by arity,
        // which goes on to tagField; it does not call itself.
        buildTagged(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder buildTaggedThenNext(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor buildWithTag(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder buildWithTagThen(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    /**
     * chainField, nextField, tagAndNext and the other three-argument names all run the same two
     * steps, so picking one over another changes nothing in the encoded schema.
     */
    public static FieldDescriptor.Builder chainField(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor describe(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder describeAndNext(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor describeField(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder describeFieldAndNext(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor descriptorWithTag(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder fieldWithTag(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor finishField(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor finishTagged(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor finishWithTag(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor lastField(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder nextField(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder nextFieldBuilder(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor propertyAndBuild(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder propertyAndNext(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor register(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor registerField(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor registerFieldAlt(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder registerFieldNamed(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor registerNextField(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor registerSingle(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor tagAndBuild(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder tagAndNext(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder tagFaceField(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder tagLabelerField(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor tagLastFaceField(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor tagLastLabelerField(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor tagLastMetricsField(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder tagMetricsField(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder tagThenField(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder tagThenNextField(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder tagged(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder withField(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor withFieldDescriptor(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor withFieldFinal(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor withFieldRoot(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder withNamedField(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor withTag(int tag, FieldDescriptor.Builder builder) {
        return tagField(tag, builder);
    }

    public static FieldDescriptor.Builder withTag(int tag, FieldDescriptor.Builder builder, String nextName) {
        // This resolves to the two-argument withTag, so the work is the same tagField call as in
        // the other chaining forms.
        withTag(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder withTagThen(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor.Builder withTagThenNext(int tag, FieldDescriptor.Builder builder, String nextName) {
        tagField(tag, builder);
        return FieldDescriptor.builder(nextName);
    }

    /** Gives the field its protobuf tag and builds its descriptor. */
    public static FieldDescriptor tagField(int tag, FieldDescriptor.Builder builder) {
        // AtProtobuf.builder().tag(tag).build() makes the Protobuf annotation holding the field
        // number, withProperty attaches it, and build() yields the descriptor under the builder's
        // name; tag 3 on a builder for "name" gives a "name" descriptor with protobuf tag 3.
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    /** "prefix" + value, as the compiler builds it. */
    public static String join(int value, String prefix) {
        // join(12, "size=") gives "size=12", and a negative value keeps its sign, as in "size=-3".
        return prefix + value;
    }

    /** "prefix" + value, as the compiler builds it. */
    public static String appendInt(int value, String prefix) {
        // appendInt(0, "count: ") gives "count: 0"; each call makes a new String.
        return prefix + value;
    }

    /** Appends value then end and returns the built string. */
    public static String appendAndBuild(StringBuilder sb, String value, String end) {
        sb.append(value);
        sb.append(end);
        // The returned string is the whole builder, including what earlier calls appended: with sb
        // holding "Foo(a=1, b=", appendAndBuild(sb, "2", ")") returns "Foo(a=1, b=2)".
        return sb.toString();
    }

    /** A changeable copy of a frozen repeated field. */
    public static ObjectList makeMutable(ObjectList list) {
        // A new ProtoListBase is made on every call, so repeated calls on one frozen list give
        // separate copies.
        ProtoListBase copy = new ProtoListBase();
        // The flag is set before addAll, so the copy is already marked changeable when the items
        // go in; the items themselves are the same objects as in list.
        copy.mutable = true;
        copy.addAll(list);
        return copy;
    }
}
