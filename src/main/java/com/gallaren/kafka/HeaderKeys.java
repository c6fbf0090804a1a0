package com.gallaren.kafka;

/**
 * Holds header key names; VERSION is the key string, not a version value.
 */
public interface HeaderKeys {

  /**
   * Header key holding the json object version
   */
  String VERSION = "json.version";
}
