#!/bin/sh -e
# Builds the app under target/ and starts MainActivity under Robolectric in its test.
cd "$(dirname "$0")"
npm install
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=target
java -jar target/ivy-2.5.2.jar -ivy ivy.xml -retrieve 'target/lib/[artifact]-[revision].[ext]' -types jar aar bundle
cap=node_modules/@capacitor/android/capacitor/src/main
rm -rf target/aar target/assets target/gen target/classes
mkdir -p target/aar target/gen target/classes/com/android/tools
cp=target/lib/*; res="-S src/main/res -S $cap/res"; pkgs=
for a in target/lib/*.aar; do
  d=target/aar/$(basename $a .aar); unzip -qo $a -d $d
  cp=$cp:$d/classes.jar; [ -d $d/res ] && res="$res -S $d/res"
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' target/aar/*/res/values/values.xml
cp -r src/main/assets $cap/assets target
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A target/assets -I target/lib/android-all-*.jar \
  -F target/app.apk -J target/gen --custom-package com.getcapacitor.android --extra-packages ${pkgs#:}
javac -d target/classes -cp "$cp" $(find src $cap/java target/gen -name '*.java')
echo android_resource_apk=$PWD/target/app.apk > target/classes/com/android/tools/test_config.properties
java -cp "target/classes:$cp" org.junit.runner.JUnitCore com.galmelia.st.MainActivityTest
