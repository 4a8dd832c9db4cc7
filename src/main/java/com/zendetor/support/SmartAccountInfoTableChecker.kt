package com.zendetor.support

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertController.RecycleListView
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendetor.erc4337.infrastructure.db.PNDatabase_Impl
import java.io.ByteArrayOutputStream
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap

/**
 * outputLength serves as digest output size, image quality, slot mask, bottom-sheet state or
 * dialog theme, depending on the constructor. Calling a method whose cast does not match
 * delegate's runtime type throws ClassCastException.
 */
class SmartAccountInfoTableChecker(
    @JvmField val delegate: Any?,
    @JvmField var outputLength: Int,
) : ViewClickHandler, ResourceTransformer {

    companion object {
        /**
         * Same as the kind constructor with 5: delegate holds DialogOptions.DEFAULT and
         * outputLength is 0, so createParams is the method that fits this instance.
         */
        @JvmStatic
        fun ofDefault(): SmartAccountInfoTableChecker = SmartAccountInfoTableChecker(5)

        // Compares the live schema of smart_account_info_new with the expected one.
        @JvmStatic
        fun validate(database: SupportSQLiteDatabase): ValidationResult {
            // Expected schema: fourteen NOT NULL columns. A nonzero fourth ColumnInfo argument is
            // the column's position in the primary key, giving the composite key eoaAddress,
            // smartAccountAddress, chainId, name, version.
            val _columnsSmartAccountInfoTable = HashMap<String, ColumnInfo>(14)
            _columnsSmartAccountInfoTable["chainId"] = ColumnInfo("chainId", "INTEGER", true, 3,
                null, 1)
            _columnsSmartAccountInfoTable["createdAt"] = ColumnInfo("createdAt", "INTEGER", true,
                0, null, 1)
            _columnsSmartAccountInfoTable["entryPointAddress"] =
                ColumnInfo("entryPointAddress", "TEXT", true, 0, null,
                    1)
            _columnsSmartAccountInfoTable["eoaAddress"] = ColumnInfo("eoaAddress", "TEXT", true, 1,
                null, 1)
            _columnsSmartAccountInfoTable["factoryAddress"] =
                ColumnInfo("factoryAddress", "TEXT", true, 0, null, 1)
            _columnsSmartAccountInfoTable["fallBackHandlerAddress"] = ColumnInfo(
                "fallBackHandlerAddress", "TEXT", true, 0, null, 1)
            _columnsSmartAccountInfoTable["implementationAddress"] =
                ColumnInfo("implementationAddress", "TEXT", true, 0, null,
                    1)
            _columnsSmartAccountInfoTable["index"] = ColumnInfo("index", "INTEGER", true, 0, null,
                1)
            _columnsSmartAccountInfoTable["isDeployed"] =
                ColumnInfo("isDeployed", "INTEGER", true, 0, null, 1)
            _columnsSmartAccountInfoTable["owner"] =
                ColumnInfo("owner", "TEXT", true, 0, null, 1)
            _columnsSmartAccountInfoTable["smartAccountAddress"] = ColumnInfo(
                "smartAccountAddress", "TEXT", true, 2, null, 1)
            _columnsSmartAccountInfoTable["updatedAt"] =
                ColumnInfo("updatedAt", "INTEGER", true, 0, null, 1)
            _columnsSmartAccountInfoTable["version"] =
                ColumnInfo("version", "TEXT", true, 5, null, 1)
            _columnsSmartAccountInfoTable["name"] =
                ColumnInfo("name", "TEXT", true, 4, null, 1)
            // Empty sets: the expected table declares no foreign keys and no indices.
            val _foreignKeysSmartAccountInfoTable = HashSet<ForeignKey?>(0)
            val _indicesSmartAccountInfoTable = HashSet<IndexInfo?>(0)
            val _infoSmartAccountInfoTable = TableInfo(
                _columnsSmartAccountInfoTable, _foreignKeysSmartAccountInfoTable,
                _indicesSmartAccountInfoTable)

            val _existingColumns: Map<String, ColumnInfo> =
                database.query("PRAGMA table_info(`smart_account_info_new`)").use { cursor ->
                    if (cursor.columnCount <= 0) {
                        emptyMap()
                    } else {
                        val nameIndex = cursor.getColumnIndex("name")
                        val typeIndex = cursor.getColumnIndex("type")
                        val notNullIndex = cursor.getColumnIndex("notnull")
                        val primaryKeyIndex = cursor.getColumnIndex("pk")
                        val defaultValueIndex = cursor.getColumnIndex("dflt_value")
                        buildMap<String, ColumnInfo> {
                            while (cursor.moveToNext()) {
                                val name: String = cursor.getString(nameIndex)
                                val type: String = cursor.getString(typeIndex)
                                val notNull = cursor.getInt(notNullIndex) != 0
                                val primaryKeyPosition = cursor.getInt(primaryKeyIndex)
                                // dflt_value is NULL for a column without a default, matching the
                                // null passed for every expected column.
                                val defaultValue = cursor.getString(defaultValueIndex)
                                put(name, ColumnInfo(name, type, notNull, primaryKeyPosition,
                                    defaultValue, 2))
                            }
                        }
                    }
                }

            val _existingForeignKeys: Set<ForeignKey> =
                database.query("PRAGMA foreign_key_list(`smart_account_info_new`)").use { cursor ->
                    val idIndex = cursor.getColumnIndex("id")
                    val seqIndex = cursor.getColumnIndex("seq")
                    val tableIndex = cursor.getColumnIndex("table")
                    val onDeleteIndex = cursor.getColumnIndex("on_delete")
                    val onUpdateIndex = cursor.getColumnIndex("on_update")
                    val mappingIdIndex = cursor.getColumnIndex("id")
                    val mappingSeqIndex = cursor.getColumnIndex("seq")
                    val fromIndex = cursor.getColumnIndex("from")
                    val toIndex = cursor.getColumnIndex("to")
                    // First pass: every row becomes a ForeignKeyColumn, sorted by that type's own
                    // ordering, so the pairs of one key can be grouped by id below.
                    val mappings = buildList<ForeignKeyColumn> {
                        while (cursor.moveToNext()) {
                            val id = cursor.getInt(mappingIdIndex)
                            val sequence = cursor.getInt(mappingSeqIndex)
                            val from: String = cursor.getString(fromIndex)
                            val to: String = cursor.getString(toIndex)
                            add(ForeignKeyColumn(from, id, sequence, to))
                        }
                    }.sorted()
                    // Rewinds to before the first row so the second pass sees every row again;
                    // without it the next loop would end at once.
                    cursor.moveToPosition(-1)
                    buildSet<ForeignKey> {
                        while (cursor.moveToNext()) {
                            // Only the seq 0 row starts a key, so a composite key is added once.
                            // Example: rows (id 0, seq 0) and (id 0, seq 1) give one ForeignKey
                            // whose from and to lists hold both columns.
                            if (cursor.getInt(seqIndex) != 0) {
                                continue
                            }
                            val id = cursor.getInt(idIndex)
                            val fromColumns = ArrayList<String>()
                            val toColumns = ArrayList<String>()
                            for (mapping in mappings.filter { it.id == id }) {
                                fromColumns.add(mapping.from)
                                toColumns.add(mapping.to)
                            }
                            val table: String = cursor.getString(tableIndex)
                            val onDelete: String = cursor.getString(onDeleteIndex)
                            val onUpdate: String = cursor.getString(onUpdateIndex)
                            add(ForeignKey(table, onDelete, onUpdate, fromColumns, toColumns))
                        }
                    }
                }

            // Null when the index metadata cannot be read completely.
            val _existingIndices: Set<IndexInfo>? =
                database.query("PRAGMA index_list(`smart_account_info_new`)").use indexList@{ cursor ->
                    val nameIndex = cursor.getColumnIndex("name")
                    val originIndex = cursor.getColumnIndex("origin")
                    val uniqueIndex = cursor.getColumnIndex("unique")
                    // If index_list lacks any needed column, the whole index set is null rather
                    // than partial.
                    if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                        return@indexList null
                    }
                    buildSet<IndexInfo> {
                        while (cursor.moveToNext()) {
                            // Origin c marks indexes made by CREATE INDEX; those SQLite creates
                            // for UNIQUE or PRIMARY KEY constraints are skipped.
                            if ("c" != cursor.getString(originIndex)) {
                                continue
                            }
                            val name: String = cursor.getString(nameIndex)
                            val unique = cursor.getInt(uniqueIndex) == 1
                            // Reads each entry of the named index; if any index cannot be read,
                            // the elvis after this block makes the whole set null.
                            val index = database.query("PRAGMA index_xinfo(`$name`)")
                                .use indexInfo@{ infoCursor ->
                                    val seqnoIndex = infoCursor.getColumnIndex("seqno")
                                    val cidIndex = infoCursor.getColumnIndex("cid")
                                    val columnNameIndex = infoCursor.getColumnIndex("name")
                                    val descIndex = infoCursor.getColumnIndex("desc")
                                    if (seqnoIndex == -1 || cidIndex == -1 || columnNameIndex == -1
                                        || descIndex == -1) {
                                        return@indexInfo null
                                    }
                                    // TreeMaps keyed by seqno keep column names and sort orders in
                                    // index order, whatever order the rows arrive in.
                                    val columnsMap = TreeMap<Int, String>()
                                    val ordersMap = TreeMap<Int, String>()
                                    while (infoCursor.moveToNext()) {
                                        // A negative cid marks the rowid or an expression rather
                                        // than a table column, so the entry is left out.
                                        if (infoCursor.getInt(cidIndex) < 0) {
                                            continue
                                        }
                                        val seqno = infoCursor.getInt(seqnoIndex)
                                        val columnName: String = infoCursor.getString(columnNameIndex)
                                        val order = if (infoCursor.getInt(descIndex) > 0) "DESC" else "ASC"
                                        columnsMap[seqno] = columnName
                                        ordersMap[seqno] = order
                                    }
                                    IndexInfo(name, unique, columnsMap.values.toList(),
                                        ordersMap.values.toList())
                                } ?: return@indexList null
                            add(index)
                        }
                    }
                }

            val _existingSmartAccountInfoTable = TableInfo(
                _existingColumns, _existingForeignKeys, _existingIndices)
            // On mismatch the message names the table and its entity class, then prints the
            // expected and found TableInfo for diagnosis.
            if (!_infoSmartAccountInfoTable.equals(_existingSmartAccountInfoTable)) {
                return ValidationResult(false,
                    "smart_account_info_new(" + "com.zendetor.erc4337.infrastructure.db" +
                            ".table.SmartAccountInfoTable).\n" + " Expected:\n" +
                            _infoSmartAccountInfoTable + "\n" + " Found:\n" +
                            _existingSmartAccountInfoTable)
            }
            return ValidationResult(true, null)
        }
    }

    /**
     * A null digestId throws NullPointerException before any digest is created. outputLength
     * becomes the required key length and the output size in invoke and computeDigest.
     */
    constructor(outputLength: Int, digestId: DigestId?) : this(
        DigestFactory.create(digestId ?: throw NullPointerException("digest == null")),
        outputLength
    )

    /**
     * Only swaps the argument order; values becomes the delegate.
     */
    constructor(outputLength: Int, values: Array<Any?>) : this(values, outputLength)

    // Kind 5 holds the default dialog options; any other kind is a JPEG encoder at quality 100.
    constructor(kind: Int) : this(
        if (kind != 5) Bitmap.CompressFormat.JPEG else DialogOptions.DEFAULT,
        if (kind != 5) 100 else 0
    )

    // Symbol cache of 4096 slots, seeded with the reference and type keys.
    constructor() : this(arrayOfNulls<String>(4096), 4095) {
        // Seeds the reference key with a fixed hash and the type key with its own hashCode, so
        // later lookups passing the same hash hit these slots.
        addSymbol(0, 4, "\$ref", 1185263)
        val typeKey = JsonSettings.typeKey
        addSymbol(0, typeKey.length, typeKey, typeKey.hashCode())
    }

    constructor(database: PNDatabase_Impl) : this(database, 2)

    constructor(items: ArrayList<*>) : this(items, 0)

    /**
     * Resolves a theme from 0 and passes it on; the two-argument constructor resolves it again for
     * the wrapper context.
     */
    constructor(context: Context) : this(context, ThemedDialog.resolveDialogTheme(context, 0))

    /**
     * The themed wrapper context goes into AlertParams, while outputLength keeps the themeResId as
     * given, which createDialog passes to ThemedDialog.
     */
    constructor(context: Context, themeResId: Int) : this(
        AlertParams(ContextThemeWrapper(context, ThemedDialog.resolveDialogTheme(context, themeResId))),
        themeResId
    )

    // Keyed hash of the key and a 32-byte address.
    fun invoke(key: ByteArray, user: ByteArray) =
        if (key.size != outputLength) throw IllegalArgumentException(
            "wrong key length")
        else if (user.size != 32) throw IllegalArgumentException("wrong address length")
        else computeDigest(key, 3, user)

    /**
     * Feeds prefix, key and address into the digest in that order and returns outputLength bytes.
     * Example: with outputLength 32, invoke requires a 32-byte key and a 32-byte address and
     * returns 32 bytes.
     */
    fun computeDigest(key: ByteArray, fixedValue: Int, address: ByteArray): ByteArray {
        // Built by BytesUtil.toBigEndian from outputLength and fixedValue; invoke passes 3.
        val prefix = BytesUtil.toBigEndian(outputLength, fixedValue)
        val digest = delegate as HashDigest
        digest.update(prefix, 0, prefix.size)
        digest.update(key, 0, key.size)
        digest.update(address, 0, address.size)
        val size = outputLength
        val out = ByteArray(size)
        // Extendable-output digests are squeezed for exactly size*8 bits, so the result length
        // follows outputLength; for 32 that is 256 bits.
        if (digest is ExtendableOutput) {
            val sponge: KeccakSponge = digest as ShakeHash
            // Final padding is absorbed only once; a sponge already squeezing skips it.
            if (!sponge.squeezing) {
                sponge.absorbBits(15, 4)
            }
            sponge.squeeze(size * 8L, out, 0)
            // Reset clears the sponge so the shared delegate hashes the next input from scratch.
            sponge.reset()
        } else {
            // Fixed-length digests write their result into out from offset 0.
            digest.finish(0, out)
        }
        return out
    }

    /**
     * Encodes the referenced Bitmap in delegate's format with outputLength as quality, e.g. JPEG
     * at 100 when built by the kind constructor.
     */
    public override fun transform(
        imageRef: ResourceReference<*>,
        options: EncodeOptions,
    ): ResourceReference<*> {
        val encodeOutput = ByteArrayOutputStream()
        (imageRef.get() as Bitmap).compress(
            delegate as Bitmap.CompressFormat,
            outputLength,
            encodeOutput
        )
        // Released only after compress has read the bitmap; the returned resource holds just the
        // encoded bytes.
        imageRef.release()
        return ByteArrayResource(encodeOutput.toByteArray())
    }

    // Returns the cached symbol for the given slice, interning and storing it in an empty slot.
    @Suppress("UNCHECKED_CAST")
    fun addSymbol(offset: Int, length: Int, text: String, hash: Int): String {
        var source = text
        // outputLength acts as a mask: with the no-argument constructor it is 4095, so hash 4097
        // lands in slot 1.
        val slot = outputLength and hash
        val symbols = delegate as Array<String?>
        val cached = symbols[slot]
        val symbol: String
        if (cached != null) {
            // A hit needs equal hash, equal length and the cached text present at offset in
            // source. Otherwise a fresh string is copied from the slice and returned without
            // replacing the slot, so the first symbol stored keeps it.
            if (hash != cached.hashCode() || length != cached.length || !source.startsWith(cached, offset)) {
                val chars = CharArray(length)
                // Copies characters offset up to offset+length; e.g. offset 3, length 4 of
                // "ab.$ref" gives "$ref".
                source.toCharArray(chars, 0, offset, length + offset)
                symbol = String(chars)
            } else {
                symbol = cached
            }
        } else {
            // A slice covering the whole text reuses the string; otherwise only the slice is
            // copied before interning.
            if (length != source.length) {
                val chars = CharArray(length)
                source.toCharArray(chars, 0, offset, length + offset)
                source = String(chars)
            }
            // Interning makes equal symbols the same instance across this cache and the JVM string
            // pool.
            symbol = source.intern()
            symbols[slot] = symbol
        }
        return symbol
    }

    /**
     * Moves the bottom sheet to the state held in outputLength and returns true, marking the click
     * handled.
     */
    public override fun onViewClicked(view: View): Boolean {
        (delegate as BottomSheetBehavior<*>).setState(this.outputLength)
        return true
    }

    /**
     * Pairs outputLength with delegate as DialogOptions; for ofDefault that is 0 and
     * DialogOptions.DEFAULT.
     */
    public fun createParams(): ThemeParams {
        return ThemeParams(
            this.outputLength,
            delegate as DialogOptions
        )
    }

    /**
     * Copies the filled AlertParams onto a new ThemedDialog's controller; fields left null are
     * skipped, so the controller keeps its defaults for them.
     */
    public fun createDialog(): ThemedDialog {
        val _builderParams = delegate as AlertParams
        val _dialogInstance: ThemedDialog = ThemedDialog(
            _builderParams.context,
            this.outputLength
        )
        val _controller = _dialogInstance.controller
        // A custom title view wins: title and icon are then not applied.
        if (_builderParams.customTitleView != null) {
            _controller.customTitleView = _builderParams.customTitleView
        } else {
            if (_builderParams.title != null) {
                _controller.title = _builderParams.title
                // The title view may not exist yet, so its text is set only when present; the
                // controller field is set either way.
                _controller.titleView?.text = _builderParams.title;
            }
            if (_builderParams.icon != null) {
                _controller.icon = _builderParams.icon
                // iconId is cleared so the drawable, not a resource id, is used.
                _controller.iconId = 0
                if (_controller.iconView != null) {
                    _controller.iconView!!.visibility = View.VISIBLE
                    _controller.iconView!!.setImageDrawable(_builderParams.icon)
                }
            }
        }
        if (_builderParams.message != null) {
            _controller.message = _builderParams.message
            _controller.messageView?.text = _builderParams.message
        }
        if (_builderParams.positiveButtonText != null) {
            _controller.setButton(
                DialogInterface.BUTTON_POSITIVE,
                _builderParams.positiveButtonText,
                _builderParams.positiveButtonListener)
        }
        if (_builderParams.negativeButtonText != null) {
            _controller.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                _builderParams.negativeButtonText,
                _builderParams.negativeButtonListener)
        }

        // The list view is built only when items are given, inflated from the controller's list
        // layout without a parent.
        if (_builderParams.items != null) {
            val _listView =
                _builderParams.inflater.inflate(_controller.listLayout,
                    null) as RecycleListView
            val _adapter =
                if (_builderParams.isSingleChoice) _controller.multiChoiceItemLayout else _controller.singleChoiceItemLayout
            _controller.adapter = if (_builderParams.items != null) _builderParams.items else
                SimpleArrayAdapter(_builderParams.context, _adapter)
            _controller.checkedItem = _builderParams.checkedItem
            if (_builderParams.onItemClickListener != null) {
                _listView.onItemClickListener =
                    ItemClickListener(0, _builderParams, _controller)
            }
            // Single-choice lists get CHOICE_MODE_SINGLE; other lists keep the ListView default.
            if (_builderParams.isSingleChoice) {
                _listView.choiceMode = ListView.CHOICE_MODE_SINGLE
            }
            _controller.listView = _listView
        }
        // A custom view replaces the content with no left spacing and spacing marked unspecified.
        if (_builderParams.view != null) {
            _controller.view = _builderParams.view
            _controller.viewSpacingLeft = 0
            _controller.viewSpacingSpecified = false
        }
        _dialogInstance.setCancelable(_builderParams.cancelable)
        // Only cancelable dialogs close on an outside touch; otherwise the setting is left alone.
        if (_builderParams.cancelable) {
            _dialogInstance.setCanceledOnTouchOutside(true)
        }
        // Cancel and dismiss listeners are cleared; only a key listener from the params is
        // attached.
        _dialogInstance.setOnCancelListener(null)
        _dialogInstance.setOnDismissListener(null)
        if (_builderParams.onKeyListener != null) {
            _dialogInstance.setOnKeyListener(_builderParams.onKeyListener)
        }
        return _dialogInstance
    }
}
