package token

/** The token's status, as app/di2 builds it; no file calls more than its constructor. */
class TokenStatusModel
