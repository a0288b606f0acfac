package app.pdf;

/**
 * One page entry of a PageList. The page shows the bitmap handed to the save job, so the entry
 * carries nothing of its own.
 */
public final class PageImage {
}
