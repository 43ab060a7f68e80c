/*
 * Orders companies by their pinyin name for the add-member list, comparing up to the first four
 * characters. A null company or a null pinyin on either side makes the pair compare equal.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.StringUtils;

import java.util.Comparator;

class PinyinComparator2  implements Comparator<SimpleCompnayInfo> {
    final AddAttentionMemberFragment fragment;

	PinyinComparator2(AddAttentionMemberFragment fragment) {
		this.fragment = fragment;
	}

	public int compare(SimpleCompnayInfo o1, SimpleCompnayInfo o2) {
		
		return compareByPinyin(o1, o2);
	}

	/**
	 * At each position a smaller char sorts first. When the chars match, a name that ends there
	 * sorts first, and names equal in all four compared chars count as equal. For example, "ab"
	 * against "abc" has equal first two chars and lengths 2 and 3, so it gives -1.
	 */
	public int compareByPinyin(SimpleCompnayInfo o1, SimpleCompnayInfo o2) {
		int result = 0;
		if (o1 != null && o2 != null) {

			if (o1.getFei_entname_py() != null
					&& o2.getFei_entname_py() != null) {
				// Only the first character is upper-cased, so case matters from the second
				// character on. For example, "Ab" against "aB" shares A first; then 'b' (98)
				// against 'B' (66) gives 1.
				if (o1.getFei_entname_py().toUpperCase().charAt(0) <= o2
						.getFei_entname_py().toUpperCase().charAt(0)) {
					if (o1.getFei_entname_py().toUpperCase().charAt(0) < o2
							.getFei_entname_py().toUpperCase().charAt(0)) {
						result = -1;
					} else {
						String o1Pinyin = o1.getFei_entname_py();
						String o2Pinyin = o2.getFei_entname_py();
						if (StringUtils.isEmpty(o2Pinyin)
								|| StringUtils.isEmpty(o2Pinyin)) {
							result = 0;
						} else {
							if (o1Pinyin.length() > 1
									&& o2Pinyin.length() == 1) {
								result = 1;
							} else if (o1Pinyin.length() == 1
									&& o2Pinyin.length() > 1) {
								result = -1;
							} else if (o1Pinyin.length() == 1
									&& o2Pinyin.length() == 1) {
								result = 0;
							} else if (o1Pinyin.length() > 1
									&& o2Pinyin.length() > 1) {
								if (o1Pinyin.charAt(1) <= o2Pinyin.charAt(1)) {

									if (o1Pinyin.charAt(1) < o2Pinyin
											.charAt(1)) {
										result = -1;
									} else {
										if (o1Pinyin.length() > 2
												&& o2Pinyin.length() == 2) {
											result = 1;
										} else if (o1Pinyin.length() == 2
												&& o2Pinyin.length() > 2) {
											result = -1;
										} else if (o1Pinyin.length() == 2
												&& o2Pinyin.length() == 2) {
											result = 0;
										} else if (o1Pinyin.length() > 2
												&& o2Pinyin.length() > 2) {
											if (o1Pinyin.charAt(2) <= o2Pinyin
													.charAt(2)) {
												if (o1Pinyin.charAt(2) < o2Pinyin
														.charAt(2)) {
													result = -1;
												} else {
													if (o1Pinyin.length() > 3
															&& o2Pinyin
																	.length() == 3) {
														result = 1;
													} else if (o1Pinyin
															.length() == 3
															&& o2Pinyin
																	.length() > 3) {
														result = -1;
													} else if (o1Pinyin
															.length() == 3
															&& o2Pinyin
																	.length() == 3) {
														result = 0;
													} else if (o1Pinyin
															.length() > 3
															&& o2Pinyin
																	.length() > 3) {
														// Names longer than four chars that share their
														// first four compare as 0. For example, "abcde" and
														// "abcdz" are equal here.
														if (o1Pinyin
																.charAt(3) <= o2Pinyin
																.charAt(3)) {
															if (o1Pinyin
																	.charAt(3) < o2Pinyin
																	.charAt(3)) {
																result = -1;
															} else {
																result = 0;
															}
														} else {
															result = 1;
														}

													}
												}
											} else {
												result = 1;
											}
										}
									}

								} else {
									result = 1;
								}
							}
						}
					}
				} else {
					result = 1;
				}

			}
		}
		return result;
	}
}
