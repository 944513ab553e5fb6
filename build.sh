#!/bin/sh -e
T=$PWD/target; C=$T/classes; D=$T/target/dependency; N=node_modules/@capacitor/android/capacitor/src/main
npm i
mkdir -p $C
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>\n' \
androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
androidx.webkit webkit 1.12.1 aar org.apache.cordova framework 10.1.1 aar \
org.robolectric android-all 14-robolectric-10818077 jar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar
echo '</dependencies></project>'; } > $T/pom.xml
mvn -q -f $T/pom.xml dependency:copy-dependencies
S=; P=com.getcapacitor.android
for f in $D/*.aar; do
  x=${f%.aar}; unzip -qo $f -d $x; unzip -qo $x/classes.jar -d $C
  [ -d $x/res ] && S="$S -S $x/res" && P=$P:$(grep -o 'package="[^"]*' $x/AndroidManifest.xml | cut -c10-)
done
sed -i 's/<id name=/<item type="id" name=/' $D/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $N/res $S \
  -I $D/android-all-*.jar -A src/main/assets -A $N/assets -J $T --extra-packages $P -F $T/app.apk
javac -d $C -cp "$C:$D/*" $(find $N/java src $T -name '*.java' ! -path "$T/br/*")
java -cp "$C:$D/*:src/test/resources" org.junit.runner.JUnitCore br.com.solvevia.MainActivityTest
