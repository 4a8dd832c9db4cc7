/*
 * Holds a name and an integer kind, and through invoke either feeds a SignatureBuilder with
 * entries for that name or builds a text line from the name. Kinds 1 to 21 go to buildSignature,
 * which picks a fixed sequence of addFunction, addProperty and setResult calls by kind. Every
 * other kind treats the argument as a String. The kind is set once in the constructor, so each
 * instance plays only one of these roles.
 */
package com.zendetor.support;

public final class FunctionDefinition extends LambdaBase implements BooleanCallback {
    /**
     * Selects the branch in both invoke and buildSignature. Values 1 to 21 expect a
     * SignatureBuilder argument, and any other value expects a String.
     */
    public final int kind;
    /**
     * Passed as the first argument to every builder call and used in the String branch, so all
     * entries one instance registers share this name.
     */
    public final String functionName;

    public FunctionDefinition(String str, int i) {
        super(1);
        this.kind = i;
        this.functionName = str;
    }

    // Registers the overloads of this function; the kind selects the signature set.
    public final void buildSignature(SignatureBuilder signatureBuilder) {
        // Read once into a local so every builder call in the chosen branch uses the same name.
        final String str = this.functionName;
        // Kinds 1 to 20 have their own branches; any other value lands in default, and from invoke
        // that can only be 21.
        switch (this.kind) {
            // Example: kind 1 with name f adds one addFunction entry for f with two ANY arguments
            // and makes no other call.
            case 1:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                signatureBuilder.addFunction(str, CommonTypes.ANY, CommonTypes.ANY);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                signatureBuilder.addFunction(str, CommonTypes.ANY);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef = CommonTypes.ANY;
                signatureBuilder.addFunction(str, typeRef);
                signatureBuilder.addFunction(str, typeRef);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef2 = CommonTypes.ANY;
                signatureBuilder.addFunction(str, typeRef2);
                signatureBuilder.addProperty(str, typeRef2);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef3 = CommonTypes.ANY;
                signatureBuilder.addFunction(str, typeRef3);
                signatureBuilder.addFunction(str, typeRef3);
                signatureBuilder.addProperty(str, typeRef3);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                signatureBuilder.addProperty(str, CommonTypes.ANY);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef4 = CommonTypes.ANY;
                signatureBuilder.addFunction(str, typeRef4, typeRef4);
                // Only kinds 7, 14, 20 and the default branch call setResult, each time with
                // PrimitiveKind.BOOLEAN and as the last call of the branch.
                signatureBuilder.setResult(PrimitiveKind.BOOLEAN);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef5 = CommonTypes.ANY;
                // Kinds 8 and 9 register the same thing: one property with two ANY arguments.
                signatureBuilder.addProperty(str, typeRef5, typeRef5);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef6 = CommonTypes.ANY;
                signatureBuilder.addProperty(str, typeRef6, typeRef6);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef7 = CommonTypes.ANY;
                signatureBuilder.addFunction(str, typeRef7, typeRef7);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef8 = CommonTypes.ANY;
                signatureBuilder.addFunction(str, typeRef8, typeRef8, typeRef8);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef9 = CommonTypes.ANY;
                signatureBuilder.addFunction(str, typeRef9);
                signatureBuilder.addFunction(str, typeRef9);
                // Kinds 12 and 13 add two single-ANY functions, then a property typed TEXT rather
                // than ANY.
                signatureBuilder.addProperty(str, CommonTypes.TEXT);
                return;
            case 13:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef10 = CommonTypes.ANY;
                signatureBuilder.addFunction(str, typeRef10);
                signatureBuilder.addFunction(str, typeRef10);
                signatureBuilder.addProperty(str, CommonTypes.TEXT);
                return;
            case 14:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef11 = CommonTypes.ANY;
                signatureBuilder.addFunction(str, typeRef11);
                signatureBuilder.addFunction(str, typeRef11);
                signatureBuilder.addFunction(str, typeRef11);
                signatureBuilder.setResult(PrimitiveKind.BOOLEAN);
                return;
            case 15:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef12 = CommonTypes.ANY;
                // Kind 15 registers the widest single entry, with four ANY arguments.
                signatureBuilder.addFunction(str, typeRef12, typeRef12, typeRef12, typeRef12);
                return;
            case 16:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                // Kinds 16 to 18 are the only ones using NUMBER: 16 adds a property of ANY and
                // NUMBER, 17 a property of NUMBER alone, and 18 a function of ANY and NUMBER.
                signatureBuilder.addProperty(str, CommonTypes.ANY, CommonTypes.NUMBER);
                return;
            case 17:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                signatureBuilder.addProperty(str, CommonTypes.NUMBER);
                return;
            case 18:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                signatureBuilder.addFunction(str, CommonTypes.ANY, CommonTypes.NUMBER);
                return;
            case 19:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                signatureBuilder.addProperty(str, CommonTypes.TEXT);
                return;
            case 20:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                signatureBuilder.addFunction(str, CommonTypes.ANY);
                signatureBuilder.setResult(PrimitiveKind.BOOLEAN);
                return;
            // Reached for kind 21 through invoke, or for any kind outside 1 to 20 when called
            // directly. It adds two single-ANY functions followed by a BOOLEAN result.
            default:
                Intrinsics.checkNotNullParameter(signatureBuilder, "$this$function");
                TypeRef typeRef13 = CommonTypes.ANY;
                signatureBuilder.addFunction(str, typeRef13);
                signatureBuilder.addFunction(str, typeRef13);
                signatureBuilder.setResult(PrimitiveKind.BOOLEAN);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case from 1 to 21 casts the argument to SignatureBuilder, so another type throws
        // ClassCastException before anything is registered. These cases return Unit.INSTANCE as
        // their result.
        switch (this.kind) {
            case 1:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 2:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 3:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 4:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 5:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 6:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 7:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 8:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 9:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 10:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 11:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 12:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 13:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 14:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 15:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 16:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 17:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 18:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 19:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            case 20:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            // Kind 21 has no case of its own in buildSignature, so it takes that method's default
            // branch.
            case 21:
                buildSignature((SignatureBuilder) obj);
                return Unit.INSTANCE;
            // Kind 0, negative kinds and kinds above 21 end here; passing a SignatureBuilder
            // instead of a String fails at the cast.
            default:
                // Prefixes the given line with the function name.
                String line = (String) obj;
                // A null line is rejected here before any text is built.
                Intrinsics.checkNotNullParameter(line, "line");
                // A fresh StringBuilder is created on each call, so no text carries over between
                // invocations.
                return StringUtils2.appendTwo(new StringBuilder(), this.functionName, line);
        }
    }
}
