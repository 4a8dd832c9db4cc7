package com.zendetor.support;

public abstract class JsonGeneratorBase extends GeneratorBase
{

    public static final int[] DEFAULT_ESCAPES = EscapeTables.asciiOutputEscapes;

    /**
     * Escape table used for output, initially {@link #DEFAULT_ESCAPES}.
     */
    public int[] outputEscapes = JsonGeneratorBase.DEFAULT_ESCAPES;

    /**
     * I/O context passed in at construction.
     */
    public final BufferContext ioContext;

    /**
     * Highest character written without escaping:
     * 127 if {@link GeneratorFeature#ESCAPE_NON_ASCII} is enabled,
     * 0 if not.
     */
    public int maximumNonEscapedChar;

    /**
     * Flag that detects if Hex should be written as upper or lower case; true is upper case.
     * Set from {@link GeneratorFeature#WRITE_HEX_UPPER_CASE}.
     */
    public boolean upperCaseHex;

    /**
     * Separator to use for root-level values.
     */
    public RootSeparator rootValueSeparator;

    /**
     * True when {@link GeneratorFeature#QUOTE_FIELD_NAMES} is disabled.
     */
    public boolean quoteFieldNames;

    /**
     * With ESCAPE_NON_ASCII in the features, maximumNonEscapedChar becomes 127; otherwise it stays
     * 0. The root separator starts from GeneratorDefaults.
     */
    public JsonGeneratorBase(BufferContext bufferContext, int _features)
    {
        super(_features);
        rootValueSeparator = GeneratorDefaults.ROOT_VALUE_SEPARATOR;
        ioContext = bufferContext;

        if (
                // if ESCAPE_NON_ASCII, need to use max
                GeneratorFeature.ESCAPE_NON_ASCII.enabledIn(_features)
                ){
            maximumNonEscapedChar = 127;
        }
        upperCaseHex = GeneratorFeature.WRITE_HEX_UPPER_CASE.enabledIn(_features);
        quoteFieldNames = !GeneratorFeature.QUOTE_FIELD_NAMES.enabledIn(_features);
    }

    /**
     * Lets the pretty printer write what the given write status needs;
     * status 5 reports that a field name was expected.
     */
    public final void writeStartOrEnd(int type, String callTypeName)
    {
        // Case 0 calls the pretty printer only inside an array or object, so at root level it does
        // nothing. Status 4 and anything above 5 end in InternalFailure.raise.
        switch (type) {
            case 0:
                if (writeContext.inArray()) {
                    prettyPrinter.beforeArrayValues(this);
                } else if (writeContext.inObject()) {
                    prettyPrinter.beforeObjectEntries(this);
                }
                break;
            case 1:
                prettyPrinter.writeArrayValueSeparator(this);
                break;
            case 2:
                prettyPrinter.writeObjectFieldValueSeparator(this);
                break;
            case 3:
                prettyPrinter.writeRootValueSeparator(this);
                break;
            case 5:
                failUnquotedName(callTypeName);
                // Ends the branch; failUnquotedName never returns normally.
                throw null;
            default:
                InternalFailure.raise();
                throw null;
        }
    }

            /**
             * Stores the separator as given, null included.
             */
            @Override
            public final void setRootValueSeparator(RootSeparator sep) {
                rootValueSeparator = sep;
            }

    public final void failUnquotedName(String callTypeName)
    {
        // For callTypeName "write a number" the message reads "Can not write a number, expecting
        // field name (context: ...)".
        String message =  String.format("Can not %s, expecting field name (context: %s)",
                callTypeName, writeContext.typeDescription());
        reportError(message);
        // Reached only if reportError returns, so the method never returns normally either way.
        throw null;
    }

    /**
     * Sets the highest character written without escaping;
     * negative values become 0.
     */
    public final JsonGeneratorBase setMaximumNonEscapedChar(int maxNonEscaped)
    {
        maximumNonEscapedChar = (maxNonEscaped < 0) ? 0 : maxNonEscaped;
        return this;
    }

    @Override
    public final DescriptorHolder disableFeature(GeneratorFeature f) {
        // The feature bit is cleared first; dependent state is reset only for features inside
        // DERIVED_FEATURES_MASK.
        int mask = f.getMask();
        features &= ~mask;
        if ((mask & GeneratorBase.DERIVED_FEATURES_MASK) != 0) {
            if (f == GeneratorFeature.WRITE_NUMBERS_AS_STRINGS) {
                this.numbersAsStrings = false;
            } else if (f == GeneratorFeature.ESCAPE_NON_ASCII) {
                setMaximumNonEscapedChar(0);
            } else if (f == GeneratorFeature.STRICT_DUPLICATE_DETECTION) {
                ParserState state = this.writeContext;
                // Nulls the context field on the current write context; the same context object
                // stays as writeContext.
                state.context = null;
                this.writeContext = state;
            }
        }
        // Checked outside the mask test, so these update whatever the mask holds. Disabling
        // QUOTE_FIELD_NAMES sets quoteFieldNames true, the inverted meaning set in the
        // constructor.
        if (f == GeneratorFeature.QUOTE_FIELD_NAMES) {
            this.quoteFieldNames = true;
        } else if (f == GeneratorFeature.WRITE_HEX_UPPER_CASE) {
            this.upperCaseHex = false;
        }
        return this;
    }
}
