package ru.obmeto.hidemocklocations;

public class Randomizer {
	public static long getRandom(int min, int max) {
		return  Math.round(min + (max - min) * Math.random()) ;
	}
	
	
	public static String getRandomLargeLetters(int length){
		String result ="";
		for (int i=0; i<length; i++){
			char ch1 = (char) getRandom('A', 'Z');
			result +=ch1; 
		}
		return result;
	}
	
	public static String getRandomSmallLetters(int length){
		String result ="";
		for (int i=0; i<length; i++){
			char ch1 = (char) getRandom('a', 'z');
			result += ch1; 
		}
		return result;
	}
}
