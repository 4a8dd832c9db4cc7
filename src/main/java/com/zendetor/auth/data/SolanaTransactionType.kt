/*
 * Names Solana instruction kinds, each paired with a fixed string value. The constants are grouped
 * by program: system and transfers, token, metadata, vault, auction and Metaplex, with UNKNOWN
 * declared first. A string is reached only through value, so renaming a constant leaves its string
 * unchanged, while editing a string changes the text it produces or matches.
 */
package com.zendetor.auth.data

enum class SolanaTransactionType(val value: String) {
    /**
     * Being declared first, UNKNOWN has ordinal 0 and the value "unknown".
     */
    UNKNOWN("unknown"),
    TRANSFER_SOL("transfer-sol"),
    TRANSFER_NFT("transfer-nft"),
    TRANSFER_TOKEN("transfer-token"),
    CREATE_TOKEN_ACCOUNT("create-token-account"),
    SYSTEM_CREATE_ACCOUNT("system-create-account"),

    TOKEN_INITIALIZE_MINT("token-initialize-mint"),
    TOKEN_INITIALIZE_ACCOUNT("token-initialize-account"),
    TOKEN_MINT_TO("token-mint-to"),
    TOKEN_APPROVE("token-approve"),
    TOKEN_CLOSE("token-close"),

    /**
     * Every metadata value carries the "metadata-" prefix, even where the constant name is
     * shorter, as with METADATA_CREATE.
     */
    METADATA_CREATE("metadata-create-metadata"),
    METADATA_UPDATE_PRIMARY_SALE("metadata-update-primary-sale"),
    METADATA_UPDATE_METADATA("metadata-update-matadata"),
    METADATA_CREATE_MASTER_VERSION("metadata-create-master-version"),

    VAULT_UPDATE_EXTERNAL_PRICE_ACCOUNT("vault-update-external-price-account"),
    VAULT_INITIALIZE_VAULT("vault-initialize-vault"),
    VAULT_ADD_TOKEN_INACTIVE_VAULT("vault-add-token-inactive-vault"),
    VAULT_ACTIVE_VAULT("vault-active-vault"),
    VAULT_COMBINE_VAULT("vault-combine-vault"),
    VAULT_SET_AUTHORITY("vault-set-authority"),

    AUCTION_CREATE_AUCTION("auction-create-auction"),
    AUCTION_SET_AUTHORITY("auction-set-authority"),
    AUCTION_PLACE_BID("auction-place-bid"),

    METAPLEX_INITIALIZE_AUCTION_MANAGER("metaplex-initialize-auction-manager"),
    METAPLEX_VALIDATE_SAFETY_DEPOSIT_BOX("metaplex-validate-safety-deposit-box"),
    METAPLEX_START_AUCTION("metaplex-start-auction"),
    METAPLEX_REDEEM_BID("metaplex-redeem-bid"),
    /**
     * After the "metaplex-" prefix, this value joins its words with underscores rather than
     * hyphens.
     */
    METAPLEX_REDEEM_UNUSED_WINNING_CONFIG_ITEMS("metaplex-redeem_unused_winning_config_items"),
    METAPLEX_END_AUCTION("metaplex-end-auction"),
    METAPLEX_CLAIM_BID("metaplex-claim-bid"),
    METAPLEX_EMPTY_PAYMENT_ACCOUNT("metaplex-empty-payment-account"),
    METAPLEX_SET_STORE("metaplex-set-store"),
    METAPLEX_SET_WHITE_LISTED_CREATOR("metaplex-set-white-listed-creator");
}
