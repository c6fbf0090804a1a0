/*
 * Two phases, before or after a commit, that a caller can pass when sending records.
 */
package com.gallaren.kafka;

public enum CommitPhase {
  BEFORE_COMMIT,
  AFTER_COMMIT
}
