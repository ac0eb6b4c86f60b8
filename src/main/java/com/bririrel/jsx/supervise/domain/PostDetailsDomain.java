/*
 * Holds one post detail, a ListBean extended with a Token string. Post stays null until setPost is
 * called.
 */
package com.bririrel.jsx.supervise.domain;

/**
 * 帖子详情bean
 */
public class PostDetailsDomain extends JustForResultCodeSup {

	private PostBean Post;

	public PostBean getPost() {
		return Post;
	}

	public void setPost(PostBean post) {
		Post = post;
	}

	public static class PostBean extends ListBean {
		String Token;

		public String getToken() {
			return Token;
		}

		public void setToken(String token) {
			Token = token;
		}
	}
}
