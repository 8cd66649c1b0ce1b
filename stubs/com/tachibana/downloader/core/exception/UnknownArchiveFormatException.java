/* Replacement for the download manager library's error for a file that is no archive. */
package com.tachibana.downloader.core.exception;

public class UnknownArchiveFormatException extends Exception {
}
