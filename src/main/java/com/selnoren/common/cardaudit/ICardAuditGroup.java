package com.selnoren.common.cardaudit;

/**
 * Common type of the card audit tokens (Tokens extends it).
 */
public interface ICardAuditGroup {
}
